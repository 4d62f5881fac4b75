/*
 * Return request fields: the order id, refund amount and refund reason.
 */
package com.quavimex.feiyinka.entity.sale

data class ReturnGoods(
    val orderId: String? = null,
    val refundAmount: String? = null,
    val refundReason: String? = null
)
