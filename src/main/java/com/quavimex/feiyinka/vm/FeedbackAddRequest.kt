/*
 * Sends an already built request body to the feedback endpoint unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun MineViewModel.feedbackAddRequest(body:RequestBody): Result<Any> {
    return apiService.addFeedback(body)
}
