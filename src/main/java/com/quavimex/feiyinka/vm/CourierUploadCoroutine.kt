/*
 * Sends the captured request body to the courier upload call and returns its base result
 * unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

internal class CourierUploadCoroutine(
    private val model: ShopkeeperViewModel,
    private val body: RequestBody,
) {
    suspend operator fun invoke(): BaseResult = model.service.uploadCourier(body)
}
