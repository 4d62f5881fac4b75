/*
 * Requests one page of the store's daily cashier orders for the date given at construction.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

internal class CashierDaySubsidiaryCoroutine(
    private val model: ShopkeeperViewModel,
    private val date: String,
) {
    suspend operator fun invoke()
            : Result<PageData<OrderCashierEntity>> = model.service.pageDailyOrders(
        time = date, storeId = Constant.storeID ?: "",
        current = model.currentPage, size = Constant.Config.SIZE,
    )
}
