/*
 * Lists a store's event coupons in item_store_coupon rows, writing only the CouponEntity name to
 * tvCouponName; id and endTime are not displayed.
 */
package com.quavimex.feiyinka.adapter.store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.cart.CouponEntity

/**
 * 店铺活动-优惠券
 */
class StoreEventsCouponAdapter : BaseQuickAdapter<CouponEntity, BaseViewHolder>(R.layout.item_store_coupon) {
    override fun convert(holder: BaseViewHolder, item: CouponEntity) {
        holder.setText(R.id.tvCouponName, item.name)
    }
}
