package com.quavimex.feiyinka.entity.goods

import java.io.Serializable

/**
 * 确认订单中的一件商品
 */
data class FoldGoods(
    val shopId: String? = null,
    val spuId: String? = null,
    val skuId: String? = null,
    val quantity: String? = null,
    val price: String? = null,
    val type: String? = null, //3 秒杀 5 补货
    val deliveryWay: String? = null
) : Serializable
