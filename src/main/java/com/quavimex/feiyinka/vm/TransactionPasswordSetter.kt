/*
 * Forwards a prepared request body to setTransactionPassword and returns its BaseResult without
 * inspecting it.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

object TransactionPasswordSetter {
    suspend fun set(
        model: ShopkeeperViewModel,
        body: RequestBody,
    ): BaseResult = model.service.setTransactionPassword(body)
}
