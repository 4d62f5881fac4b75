/*
 * Passes a ready-built request body to the model's listPaymentRecords and returns its Result of
 * PaymentRecordsDetail items as is.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsDetail
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

object FyPayLogListFetcher {
    suspend fun fetch(
        model: ShopkeeperViewModel,
        body: RequestBody,
    ): Result<List<PaymentRecordsDetail>> = model.service.listPaymentRecords(body)
}
