/*
 * One cart line, with quantity and addPrice kept as nullable strings.
 */
package com.quavimex.feiyinka.entity.cart

data class CartGoods(
    val id: String? = null,
    val spuName: String? = null,
    val quantity: String? = null,
    val addPrice: String? = null
)
