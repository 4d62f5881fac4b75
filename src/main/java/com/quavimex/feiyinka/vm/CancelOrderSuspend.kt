/*
 * Sends the order id to apiService.cancelOrder on the model and returns the BaseResult it yields.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult

public suspend fun CancelOrderSuspend(model: OrderViewModel, orderId: String): BaseResult =
    model.apiService.cancelOrder(orderId)
