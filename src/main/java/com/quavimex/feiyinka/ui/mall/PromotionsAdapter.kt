/*
 * Binds ShopGoodsEntity items into item_promotions rows for a list adapter with load-more support.
 * Each row shows name, price, market price, sale count and image.
 */
package com.quavimex.feiyinka.ui.mall

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.loadRoundCornerImage

class PromotionsAdapter : BaseQuickAdapter<ShopGoodsEntity, BaseViewHolder>(R.layout.item_promotions),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShopGoodsEntity) {
        holder.setText(R.id.tvGoodsName, item.name)
            .setText(R.id.tvPrice,item.priceDown?.currency())
            .setText(R.id.tvMarketPrice,"市场价${item.priceUp}")
            .setText(R.id.tvRedeemed,"${item.saleNum}人购买")
            .getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(
                item.picUrls, placeholder = R.mipmap.default_diagram)
        // Assigning flags replaces every paint flag, so anti-aliasing is set explicitly beside the
        // strike-through; it runs on each bind because views are recycled.
        holder.getView<TextView>(R.id.tvMarketPrice).paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

}
