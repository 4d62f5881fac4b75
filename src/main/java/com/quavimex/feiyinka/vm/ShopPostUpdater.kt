/*
 * Sends an edit request body to editShopPost and returns the service's String Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

object ShopPostUpdater {
    suspend fun update(
        model: ShopkeeperViewModel,
        body: RequestBody,
    ): Result<String> = model.service.editShopPost(body)
}
