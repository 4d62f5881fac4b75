/*
 * Sends the prepared request body to apiService.removeCard and returns its BaseResult unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun MineViewModel.RemoveCardCall(body: RequestBody): BaseResult {
        return apiService.removeCard(body)
}
