/*
 * Passes orderId to viewModel.apiService.orderInfo and returns its Result, so it must run in a
 * coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.library.network.base.Result

suspend fun OrderInfoRequest(viewModel: OrderViewModel, orderId: String): Result<OrderDetail> = viewModel.apiService.orderInfo(orderId)
