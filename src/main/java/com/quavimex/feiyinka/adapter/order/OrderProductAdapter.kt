/*
 * Renders one product line of an order and serves as the nested list inside each OrderViewHolder:
 * name, spec, unit price, quantity and a round-cornered picture.
 */
package com.quavimex.feiyinka.adapter.order

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.order.GoodsEntity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.gold
import com.quavimex.library.extension.loadRoundCornerImage

class OrderProductAdapter :
    BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_order_product),
    LoadMoreModule {
    /**
     * integrateStatus "1" marks a points item priced by integrateAmount through gold, otherwise
     * salesPrice through currency; a null amount leaves null text. Quantity 2 shows as "X2", and
     * the picture loads from picUrl with corner value 7 and default_diagram as placeholder.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsEntity) {
        holder.setText(R.id.tvGoodsName, item.spuName)
            .setText(R.id.tvSpecification, item.specInfo)
            .setText(
                R.id.tvPrice,
                if (item.integrateStatus == "1") item.integrateAmount?.gold() else item.salesPrice?.currency()
            )
            .setText(R.id.tvGoodsNum, "X" + item.quantity)
            .getView<ImageView>(R.id.ivGoods)
            .loadRoundCornerImage(item.picUrl, 7, R.mipmap.default_diagram)
    }
}
