/*
 * A callable request that fetches one page of coupons for the given status through the
 * MineViewModel's apiService.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.cart.CouponEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * 获得优惠券分页
 * @param model MineViewModel
 * @param status String
 */
class CouponPageRequest(private val model: MineViewModel, private val status: String) {
    suspend operator fun invoke(): Result<PageData<CouponEntity>> {
        // The page number is read from model.page when this runs, so set it before calling.
        return model.apiService.findCoupon(model.page, Constant.Config.SIZE, status)
    }
}
