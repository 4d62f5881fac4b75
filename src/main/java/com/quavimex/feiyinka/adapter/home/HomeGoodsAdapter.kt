/*
 * Renders home-page products in item_home_goods rows, binding them the same way
 * QualifyGoodsAdapter does but for FavGoodsEntity. Because it implements LoadMoreModule, the
 * adapter has a loadMoreModule that supports paging more goods in at the end of the list.
 */
package com.quavimex.feiyinka.adapter.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 首页商品
 */
class HomeGoodsAdapter : BaseQuickAdapter<FavGoodsEntity, BaseViewHolder>(R.layout.item_home_goods),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FavGoodsEntity) {
        holder.setText(R.id.tvGoodsName, item.name)
            .setText(R.id.tvPrice, item.salesPrice?.currency())
            .getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(item.picUrl, 7, R.mipmap.default_diagram)
    }
}
