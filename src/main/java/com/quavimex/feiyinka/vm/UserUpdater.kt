/*
 * Submits the user update body through model.apiService and returns the Result untouched.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun userUpdater(model: MineViewModel, body: RequestBody): Result<Any> =
    model.apiService.userUpdate(body)
