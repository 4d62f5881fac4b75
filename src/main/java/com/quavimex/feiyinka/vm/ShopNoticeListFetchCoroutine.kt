/*
 * Fetches the current store's notice list as DateType items through the view model's service.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.DateType
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.Result

internal class ShopNoticeListFetchCoroutine(
    private val model: ShopkeeperViewModel,
) {
    suspend operator fun invoke()
            : Result<MutableList<DateType>> =
        model.service.listShopNotices(shopId = Constant.storeID ?: "")
}
