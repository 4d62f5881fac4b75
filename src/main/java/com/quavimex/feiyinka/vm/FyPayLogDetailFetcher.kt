/*
 * Fetches one payment record by id through the model's service and returns its Result unchanged,
 * with no checks here.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsEntity
import com.quavimex.library.network.base.Result

object FyPayLogDetailFetcher {
    suspend fun fetch(
        model: ShopkeeperViewModel,
        id: String,
    ): Result<PaymentRecordsEntity> = model.service.getPaymentRecord(id)
}
