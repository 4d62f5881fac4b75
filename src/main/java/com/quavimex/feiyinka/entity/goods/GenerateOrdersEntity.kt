/*
 * Order-creation payload: an address, a mutable FoldGoods list and a store id.
 */
package com.quavimex.feiyinka.entity.goods

data class GenerateOrdersEntity(
    val addressId: String? = null,
    val goodsList: MutableList<FoldGoods> = mutableListOf(),
    val storeId: String? = null
)
