package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

object TransactionPasswordSetter {
    /**
     * Returns BaseResult rather than Result<T>, and passes body through without changing it.
     */
    suspend fun set(
        model: ShopkeeperViewModel,
        body: ik1,
    ): BaseResult = model.shopApi.setTransactionPassword(body)
}
