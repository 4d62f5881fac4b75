package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

object ShopPostUpdater {
    /**
     * Result wraps the String from editShopPost, and body is sent as given.
     */
    suspend fun update(
        model: ShopkeeperViewModel,
        body: ik1,
    ): Result<String> = model.shopApi.editShopPost(body)
}
