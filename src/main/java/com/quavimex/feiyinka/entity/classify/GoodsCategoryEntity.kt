/*
 * A goods category reduced to a nullable id and display name.
 */
package com.quavimex.feiyinka.entity.classify

data class GoodsCategoryEntity(
    val id: String? = null,
    val name: String? = null
)
