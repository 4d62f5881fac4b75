/*
 * Wraps one paged fetch of cashier order details for a given time. It reads the page number from
 * the shared ShopkeeperViewModel at call time.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierContent
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class CashierSubsidiaryPageRequest(
    private val model: ShopkeeperViewModel,
    private val time: String
) {
    suspend operator fun invoke(): Result<PageData<OrderCashierContent>> {
        // currentPage is read only when invoked, so the caller must set it first. A null store id
        // is sent as an empty string.
        return model.service.pageOrderDetails(time, Constant.storeID?: "", model.currentPage, Constant.Config.SIZE)
    }
}
