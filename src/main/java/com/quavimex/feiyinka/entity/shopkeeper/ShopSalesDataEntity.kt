package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 经营数据（今日/本月）
 */
data class ShopSalesDataEntity(
    val income: String? = null,
    val salesVolume: String? = null,
    val order: String? = null,
    val integralIncome: String? = null,
    val visitors: String? = null,
    val transactionOrder: String? = null
)
