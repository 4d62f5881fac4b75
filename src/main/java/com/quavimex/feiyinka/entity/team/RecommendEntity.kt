/*
 * A recommend type name with a mutable selected flag that starts as false.
 */
package com.quavimex.feiyinka.entity.team

data class RecommendEntity(
    val recommendTypeName: String? = null,
    var selected: Boolean = false
)
