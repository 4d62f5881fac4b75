/*
 * Writes only each CouponCenterEntity's name into tvName of an item_get_coupons row; the coupon id
 * is not shown.
 */
package com.quavimex.feiyinka.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.CouponCenterEntity

/**
 * 商品详情可领优惠券
 */
class GetCouponsAdapter : BaseQuickAdapter<CouponCenterEntity, BaseViewHolder>(R.layout.item_get_coupons) {
    override fun convert(holder: BaseViewHolder, item: CouponCenterEntity) {
        holder.setText(R.id.tvName, item.name)
    }
}
