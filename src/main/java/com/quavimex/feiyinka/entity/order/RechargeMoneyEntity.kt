/*
 * One recharge option: an id and an amount, both nullable strings.
 */
package com.quavimex.feiyinka.entity.order

data class RechargeMoneyEntity(
    val id: String? = null,
    val amount: String? = null
)
