/*
 * Sends the body to apiService.putGoods and returns its BaseResult, suspending until the call
 * finishes.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun ShopGoodsViewModel.GoodsSpuShelfCoroutine(body: RequestBody): BaseResult {
    return this.apiService.putGoods(body)
}
