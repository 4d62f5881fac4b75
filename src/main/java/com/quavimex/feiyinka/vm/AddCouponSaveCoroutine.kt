package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.RequestPayload

/**
 * The body is forwarded unchanged; errors are not caught here but reach the caller.
 */
suspend fun ShopGoodsViewModel.AddCouponSaveCoroutine(body: RequestPayload): BaseResult {
    return this.apiService.addCoupon(body)
}
