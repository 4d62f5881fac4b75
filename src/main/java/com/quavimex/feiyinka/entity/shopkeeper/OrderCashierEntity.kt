package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 收银明细：一天的合计
 */
data class OrderCashierEntity(
    val time: String? = null,
    val amount: String? = null,
    val orderNum: String? = null
)
