/*
 * Fetches one page of shop notices of a given type for the current store and returns the service
 * Result directly.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class ShopNoticeListRequest(
    private val model: ShopkeeperViewModel,
    private val type: String
) {
    suspend operator fun invoke(): Result<PageData<NotificationItemEntity>> {
        // Argument order differs from the other paged requests here: store id comes first, then
        // type. The page is model.currentPage and the size is Constant.Config.SIZE.
        return model.service.pageShopNotices(Constant.storeID?: "", type, model.currentPage, Constant.Config.SIZE)
    }
}
