package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.RequestPayload

/**
 * The body is forwarded unchanged, and the raw BaseResult returns without any checks.
 */
suspend fun ShopGoodsViewModel.CouponEditEnableCoroutine(body: RequestPayload): BaseResult {
    return this.apiService.editCouponEnable(body)
}
