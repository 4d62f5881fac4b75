/*
 * Wraps a single nullable restAmount string for the wallet summary.
 */
package com.quavimex.feiyinka.entity.replenishment

data class StatisticsWalletEntity(
    val restAmount: String? = null //可提现余额
)
