/*
 * One replenish withdrawal entry with its creation time and applied amount.
 */
package com.quavimex.feiyinka.entity.mine

data class ReplenishWithdrawEntity(
    val createTime: String? = null,
    val applyAmount: String? = null
)
