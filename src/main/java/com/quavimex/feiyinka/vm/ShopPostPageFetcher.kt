/*
 * Requests one page of a store's ShopPost items from the model's service. The page fetched depends
 * on where the caller has left model.currentPage before the call.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopPost
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

object ShopPostPageFetcher {

    /**
     * Reads model.currentPage when called, and page size is always Constant.Config.SIZE.
     */
    suspend fun fetch(
        model: ShopkeeperViewModel,
        storeId: String,
    ): Result<PageData<ShopPost>> = model.service.pageShopPosts(storeId, model.currentPage, Constant.Config.SIZE)
}
