/*
 * Renders store goods into item_store_goods rows: the name, priceDown formatted with currency(),
 * and picUrls loaded with the default_diagram placeholder. A null priceDown skips currency()
 * through the safe call and leaves the price blank.
 */
package com.quavimex.feiyinka.adapter.store

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 店铺商品
 */
class StoreGoodsAdapter : BaseQuickAdapter<ShopGoodsEntity, BaseViewHolder>(R.layout.item_store_goods) {
    override fun convert(holder: BaseViewHolder, item: ShopGoodsEntity) {
        holder.setText(R.id.tvGoodsName, item.name)
            .setText(R.id.tvPrice, item.priceDown?.currency())
            .getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(item.picUrls, placeholder = R.mipmap.default_diagram)
    }
}
