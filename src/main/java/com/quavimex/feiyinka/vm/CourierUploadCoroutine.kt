package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

internal class CourierUploadCoroutine(
    private val model: ShopkeeperViewModel,
    private val body: ik1,
) {
    /**
     * Sends the body as given; callers must inspect the returned result.
     */
    suspend operator fun invoke(): BaseResult = model.api.uploadCourier(body)
}
