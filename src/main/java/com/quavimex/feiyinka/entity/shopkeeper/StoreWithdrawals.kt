/*
 * Mutable store withdrawal fields: amount, bank id, type and password.
 */
package com.quavimex.feiyinka.entity.shopkeeper

data class StoreWithdrawals(
    var amount: String? = null,
    var bankId: String? = null,
    var type: Int? = null,
    var withdrawPassword: String? = null
)
