/*
 * Holds a prebuilt request body and, when invoked in a coroutine, forwards it unchanged to the
 * model service's rechargeUser.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

class MerchantRechargeRequest(
    private val model: ShopkeeperViewModel,
    private val body: RequestBody
) {
    suspend operator fun invoke(): Result<Any> {
        return model.service.rechargeUser(body)
    }
}
