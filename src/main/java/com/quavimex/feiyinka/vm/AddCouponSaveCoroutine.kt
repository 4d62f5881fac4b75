/*
 * Forwards the request body to apiService.addCoupon and returns its BaseResult unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun ShopGoodsViewModel.AddCouponSaveCoroutine(body: RequestBody): BaseResult {
    return this.apiService.addCoupon(body)
}
