package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsDetail
import com.quavimex.library.network.base.Result
import unnamed.ik1

object FyPayLogListFetcher {
    /**
     * Forwards body unchanged to listPaymentRecords and returns that call's Result directly.
     */
    suspend fun fetch(
        model: ShopkeeperViewModel,
        body: ik1,
    ): Result<List<PaymentRecordsDetail>> = model.shopApi.listPaymentRecords(body)
}
