package com.quavimex.feiyinka.adapter.store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 * 店铺活动-优惠券
 */
class StoreEventsCouponAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_coupon) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
