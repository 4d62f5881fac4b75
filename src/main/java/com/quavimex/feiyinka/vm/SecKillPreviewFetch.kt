/*
 * Forwards the body unchanged to viewModel.apiService.secKillPreview and returns its Result, so it
 * must run in a coroutine.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.SecKillPreviewEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun SecKillPreviewFetch(viewModel: OrderViewModel, body: RequestBody): Result<SecKillPreviewEntity> = viewModel.apiService.secKillPreview(body)
