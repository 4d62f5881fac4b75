package com.quavimex.feiyinka.entity.order

import java.io.Serializable

/**
 * 订单中的商品
 */
data class GoodsEntity(
    val spuName: String? = null,
    val specInfo: String? = null,
    val picUrl: String? = null,
    val salesPrice: String? = null,
    val quantity: String? = null,
    val integrateStatus: String? = "0",
    val integrateAmount: String? = null,
    val id: String? = null //订单商品 id
) : Serializable
