/*
 * Forwards the shop edit body to model.apiService and returns its Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun shopEditSubmitter(model: MineViewModel, body: RequestBody): Result<Any> =
    model.apiService.shopEdit(body)
