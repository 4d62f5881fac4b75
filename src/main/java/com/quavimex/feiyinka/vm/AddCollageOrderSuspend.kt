package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.SaveOrderEntity
import com.quavimex.library.network.base.Result
import unnamed.RequestPayload

/**
 * Whatever addCollageOrder returns or throws reaches the caller unchanged; nothing is caught here.
 */
public suspend fun AddCollageOrderSuspend(model: OrderViewModel, body: RequestPayload):
    Result<List<SaveOrderEntity>> = OrderViewModel.readApiService(model).addCollageOrder(body)
