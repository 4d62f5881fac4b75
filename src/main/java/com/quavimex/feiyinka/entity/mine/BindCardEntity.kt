/*
 * Holds only the nullable id of a bound card.
 */
package com.quavimex.feiyinka.entity.mine

data class BindCardEntity(
    val id: String? = null
)
