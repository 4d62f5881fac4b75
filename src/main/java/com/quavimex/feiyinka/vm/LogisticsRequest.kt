/*
 * Passes orderId to viewModel.apiService.logisticsDetail and returns its Result, so it must run in
 * a coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.LogisticsDetail
import com.quavimex.library.network.base.Result

suspend fun LogisticsRequest(viewModel: OrderViewModel, orderId: String): Result<LogisticsDetail> = viewModel.apiService.logisticsDetail(orderId)
