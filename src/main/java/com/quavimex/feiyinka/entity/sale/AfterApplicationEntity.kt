/*
 * One after-sale application row: id, order number, refund amount and status text.
 */
package com.quavimex.feiyinka.entity.sale

data class AfterApplicationEntity(
    val id: String? = null,
    val orderNo: String? = null,
    val refundAmount: String? = null,
    val statusDesc: String? = null
)
