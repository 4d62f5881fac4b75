/*
 * Passes the request body to apiService.addOrder on the given OrderViewModel and returns its
 * Result listing SaveOrderEntity values.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.SaveOrderEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

public suspend fun AddOrderSuspend(model: OrderViewModel, body: RequestBody):
    Result<List<SaveOrderEntity>> = model.apiService.addOrder(body)
