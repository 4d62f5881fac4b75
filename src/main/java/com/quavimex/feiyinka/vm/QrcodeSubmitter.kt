/*
 * Passes the request body to the service's qrcode call and returns its Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun qrcodeSubmitter(model: MineViewModel, body: RequestBody): Result<Any> =
    model.apiService.qrcode(body)
