/*
 * Holds only the nullable id of a saved order.
 */
package com.quavimex.feiyinka.entity.goods

data class SaveOrderEntity(
    val id: String? = null
)
