/*
 * A selectable spec value; the mutable isSelected sets its TextView's selected state.
 */
package com.quavimex.feiyinka.entity.goods

data class SpecItem(
    val specValueId: String? = null,
    val value: String? = null,
    var isSelected: Boolean = false
)
