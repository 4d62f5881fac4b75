/*
 * Wraps a cart's goods list, which defaults to empty when absent.
 */
package com.quavimex.feiyinka.entity.cart

data class CartEntity(
    val goodsList: List<CartGoods> = listOf()
)
