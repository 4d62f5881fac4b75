/*
 * Sends the given request body to verifyOrder on the model's service and returns its BaseResult
 * with no further processing.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

class OrderVerifyRequest(
    private val model: ShopkeeperViewModel,
    private val body: RequestBody
) {
    suspend operator fun invoke(): BaseResult {
        return model.service.verifyOrder(body)
    }
}
