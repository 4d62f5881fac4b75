package com.quavimex.feiyinka.entity.goods

import java.io.Serializable

/**
 * 订单支付参数
 */
data class OrderPay(
    val orderIds: MutableList<String> = mutableListOf(),
    var orderPayType: String? = null,
    var paymentType: String? = null, //1 微信 2 支付宝 5 余额 6 银行卡 8 积分
    var protocolNo: String? = null //银行卡支付协议号
) : Serializable
