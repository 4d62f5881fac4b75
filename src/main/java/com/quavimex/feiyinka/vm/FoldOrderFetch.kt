/*
 * Forwards the body unchanged to viewModel.apiService.foldOrder and returns its Result, so it must
 * run in a coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.PreviewOrderEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun FoldOrderFetch(viewModel: OrderViewModel, body: RequestBody): Result<PreviewOrderEntity> = viewModel.apiService.foldOrder(body)
