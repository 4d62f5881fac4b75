/*
 * A tag that holds only a nullable display name.
 */
package com.quavimex.feiyinka.entity.mall

data class TagEntity(
    val name: String? = null
)
