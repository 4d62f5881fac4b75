/*
 * Forwards the request body to apiService.addCollageOrder on the given OrderViewModel and returns
 * that call's Result of saved-order entries directly.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.SaveOrderEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

public suspend fun AddCollageOrderSuspend(model: OrderViewModel, body: RequestBody):
    Result<List<SaveOrderEntity>> = model.apiService.addCollageOrder(body)
