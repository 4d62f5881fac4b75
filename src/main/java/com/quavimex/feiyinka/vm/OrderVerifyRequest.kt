package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

class OrderVerifyRequest(
    private val model: ShopkeeperViewModel,
    private val body: ik1
) {
    /**
     * Returns a bare BaseResult, unlike the Result-wrapped page requests in this package.
     */
    suspend operator fun invoke(): BaseResult {
        return model.shopApi.verifyOrder(body)
    }
}
