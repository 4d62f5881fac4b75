package com.quavimex.feiyinka.adapter.store

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 * 店铺活动-商品
 */
class StoreGoodsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_store_goods) {
    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
