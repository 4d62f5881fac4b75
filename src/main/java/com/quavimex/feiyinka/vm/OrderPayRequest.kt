/*
 * Forwards the body unchanged to viewModel.apiService.pay and returns its Result, so it must run
 * in a coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.entity.PayParametersEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun OrderPayRequest(viewModel: OrderViewModel, body: RequestBody): Result<PayParametersEntity> = viewModel.apiService.pay(body)
