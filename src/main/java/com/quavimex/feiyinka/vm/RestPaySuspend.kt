package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.RestPayEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

/**
 * Goes through orderService, not apiService like the other order calls in this package.
 */
public suspend fun RestPaySuspend(model: OrderViewModel, body: RequestBody): Result<RestPayEntity> =
    model.orderService.payRest(body)
