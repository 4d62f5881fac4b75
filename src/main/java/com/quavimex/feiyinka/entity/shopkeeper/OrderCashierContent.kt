package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 收银明细：一天中的一笔收款
 */
data class OrderCashierContent(
    val orderNo: String? = null,
    val amount: String? = null,
    val createTime: String? = null
)
