package com.quavimex.library.entity

/**
 * Payment parameters for one order. The two amounts are strings that default to "0", and every
 * other field is nullable and defaults to null, so a field the response lacks stays null.
 */
data class PayParametersEntity(
    val paymentType: String? = null,
    val payAmount: String = "0",
    val integrateAmount: String = "0",
    val msg: String? = null,
    val outTradeNo: String? = null,
    val alipayUrl: String? = null,
    val dataId: String? = null,
    // WeChat Pay: the fields of a PayReq
    val appId: String? = null,
    val partnerId: String? = null,
    val prepayId: String? = null,
    val nonceStr: String? = null,
    val timeStamp: String? = null,
    val packageValue: String? = null,
    val sign: String? = null,
)
