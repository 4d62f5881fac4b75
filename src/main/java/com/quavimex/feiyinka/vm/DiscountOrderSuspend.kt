/*
 * Hands the request body to apiService.discountOrder on the model and returns the Result carrying
 * a DiscountOrderEntity.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.DiscountOrderEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

public suspend fun DiscountOrderSuspend(model: OrderViewModel, body: RequestBody):
    Result<DiscountOrderEntity> = model.apiService.discountOrder(body)
