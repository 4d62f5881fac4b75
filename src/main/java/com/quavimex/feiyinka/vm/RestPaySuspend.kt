package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.RestPayEntity
import com.quavimex.library.network.base.Result
import unnamed.RequestPayload

/**
 * Goes through readOrderService, not readApiService like the other order calls in this package.
 */
public suspend fun RestPaySuspend(model: OrderViewModel, body: RequestPayload): Result<RestPayEntity> =
    OrderViewModel.readOrderService(model).restPay(body)
