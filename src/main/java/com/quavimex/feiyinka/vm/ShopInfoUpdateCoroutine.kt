package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

internal class ShopInfoUpdateCoroutine(
    private val model: ShopkeeperViewModel,
    private val body: ik1,
) {
    /**
     * Sends the body unchanged and leaves checking the result to the caller.
     */
    suspend operator fun invoke(): BaseResult = model.api.updateShopInfo(body)
}
