package com.quavimex.feiyinka.entity.mine

/**
 * 优先购买记录
 */
data class RankOrderInfoEntity(
    val totalAmount: String? = null,
    val surplus: String? = null, //待发放
    val actTotalAmount: String? = null, //已发放
    val orderNumber: String? = null,
    val createTime: String? = null
)
