package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

class MerchantRechargeRequest(
    private val model: ShopkeeperViewModel,
    private val body: ik1
) {
    /**
     * The response payload is typed Any, so callers must cast any returned data themselves.
     */
    suspend operator fun invoke(): Result<Any> {
        return model.shopApi.rechargeUser(body)
    }
}
