/*
 * Passes the body to viewModel.apiService.submitAppraises and returns its BaseResult, so it must
 * run in a coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun GoodsAppraiseRequest(viewModel: OrderViewModel, body: RequestBody): BaseResult = viewModel.apiService.submitAppraises(body)
