/*
 * Posts the captured request body to the shop info update call and returns the service's base
 * result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

internal class ShopInfoUpdateCoroutine(
    private val model: ShopkeeperViewModel,
    private val body: RequestBody,
) {
    suspend operator fun invoke(): BaseResult = model.service.updateShopInfo(body)
}
