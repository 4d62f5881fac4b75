package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.SaveOrderEntity
import com.quavimex.library.network.base.Result
import unnamed.RequestPayload

/**
 * Same flow as AddCollageOrderSuspend but calls addOrder; errors still propagate to the caller.
 */
public suspend fun AddOrderSuspend(model: OrderViewModel, body: RequestPayload):
    Result<List<SaveOrderEntity>> = OrderViewModel.readApiService(model).addOrder(body)
