/*
 * Passes orderId to viewModel.apiService.receiveOrder and returns its Result, whose payload is
 * untyped.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun OrderReceiveRequest(viewModel: OrderViewModel, orderId: String): Result<Any> = viewModel.apiService.receiveOrder(orderId)
