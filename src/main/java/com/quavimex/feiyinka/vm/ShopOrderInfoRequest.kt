/*
 * Requests one page of shop orders, filtered by status, for the current store.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopOrderEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class ShopOrderInfoRequest(
    private val model: ShopkeeperViewModel,
    private val status: String
) {
    suspend operator fun invoke(): Result<PageData<ShopOrderEntity>> {
        // The status string is forwarded unchanged. The page number comes from model.currentPage
        // at invoke time, and a missing store id becomes an empty string.
        return model.service.pageShopOrders(status, Constant.storeID?: "", model.currentPage, Constant.Config.SIZE)
    }
}
