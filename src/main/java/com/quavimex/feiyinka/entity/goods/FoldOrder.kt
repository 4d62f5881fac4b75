/*
 * A Serializable order draft made of an address id and a mutable FoldGoods list.
 */
package com.quavimex.feiyinka.entity.goods

import java.io.Serializable

data class FoldOrder(
    val addressId: String? = null,
    val goodsList: MutableList<FoldGoods> = mutableListOf()
) : Serializable
