/*
 * Turns goods-detail picture URLs into item_image rows. Each URL is loaded into ivImage by
 * loadRoundCornerImage with only the placeholder given, so the other parameters keep their
 * defaults.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 商品详情轮播图
 */
class GoodsBannerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<ImageView>(R.id.ivImage).loadRoundCornerImage(item, placeholder = R.mipmap.default_diagram)
    }
}
