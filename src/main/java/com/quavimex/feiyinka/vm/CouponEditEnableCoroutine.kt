/*
 * Suspends while apiService.editCouponEnable handles the given body, then hands back its
 * BaseResult unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun ShopGoodsViewModel.CouponEditEnableCoroutine(body: RequestBody): BaseResult {
    return this.apiService.editCouponEnable(body)
}
