/*
 * Looks up one coupon by id through apiService.getCoupon and returns the typed Result it yields
 * unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.library.network.base.Result

suspend fun ShopGoodsViewModel.CouponInfoCoroutine(id: String): Result<CouponManagementEntity> {
    return this.apiService.getCoupon(id)
}
