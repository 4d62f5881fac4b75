/*
 * Fills item_home_goods rows with ranking products: the name, a price formatted by currency(), and
 * a picture loaded through loadRoundCornerImage with 7 and the default_diagram placeholder. A null
 * salesPrice skips currency() through the safe call and leaves the price empty.
 */
package com.quavimex.feiyinka.adapter.goods

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 排位商品
 */
class QualifyGoodsAdapter : BaseQuickAdapter<QualifyGoodsEntity, BaseViewHolder>(R.layout.item_home_goods) {
    override fun convert(holder: BaseViewHolder, item: QualifyGoodsEntity) {
        holder.setText(R.id.tvGoodsName, item.name)
            .setText(R.id.tvPrice, item.salesPrice?.currency())
            .getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(item.picUrl, 7, R.mipmap.default_diagram)
    }
}
