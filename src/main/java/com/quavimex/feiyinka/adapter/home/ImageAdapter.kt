/*
 * Shows carousel banners: each BannerBean url is loaded into ivImage of an item_image row, the
 * layout GoodsBannerAdapter also uses, with the default_diagram placeholder.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.BannerBean
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 轮播图
 */
class ImageAdapter : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.item_image) {
    override fun convert(holder: BaseViewHolder, item: BannerBean) {
        holder.getView<ImageView>(R.id.ivImage).loadRoundCornerImage(item.url, placeholder = R.mipmap.default_diagram)
    }
}
