/*
 * Forwards the request body to apiService.addSpu, suspending until its BaseResult comes back.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun ShopGoodsViewModel.AddGoodsSpuCoroutine(body: RequestBody): BaseResult {
    return this.apiService.addSpu(body)
}
