/*
 * Sends the order id to apiService.againConfirm on the model and returns the Result it yields.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

public suspend fun AgainConfirmSuspend(model: OrderViewModel, orderId: String):
    Result<Any> = model.apiService.againConfirm(orderId)
