/*
 * Forwards the body unchanged to viewModel.apiService.integratePay and returns its Result, so it
 * must run in a coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.RestPayEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun IntegratePayRequest(viewModel: OrderViewModel, body: RequestBody): Result<RestPayEntity> = viewModel.apiService.integratePay(body)
