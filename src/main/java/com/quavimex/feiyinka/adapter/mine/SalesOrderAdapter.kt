/*
 * Shows a shop's sales orders in item_sales_order rows: goods name, status, time, and an image
 * loaded by loadRoundCornerImage with 5 and the default_diagram placeholder.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.SalesOrderEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 店铺销售订单
 */
class SalesOrderAdapter : BaseQuickAdapter<SalesOrderEntity, BaseViewHolder>(R.layout.item_sales_order) {
    /**
     * The diff callback lets setDiffNewData update only the rows that changed instead of redrawing
     * the whole list.
     */
    init {
        setDiffCallback(SalesOrderDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: SalesOrderEntity) {
        holder.setText(R.id.tvGoodsName, item.goodsName)
            .setText(R.id.tvStatus, item.status)
            .setText(R.id.tvTime, item.time)
            .getView<ImageView>(R.id.ivImage).loadRoundCornerImage(item.image, 5, R.mipmap.default_diagram)
    }
}
