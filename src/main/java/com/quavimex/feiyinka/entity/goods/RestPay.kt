package com.quavimex.feiyinka.entity.goods

/**
 * 余额或积分支付参数
 */
data class RestPay(
    val orderIds: List<String> = listOf(),
    val payPassword: String? = null,
    val outTradeNo: String? = null,
    val orderPayType: String? = null,
    val payment: String? = null
)
