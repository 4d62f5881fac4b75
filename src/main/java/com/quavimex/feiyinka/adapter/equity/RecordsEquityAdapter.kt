/*
 * Renders transfer records into item_records_equity rows. The title, time and amount text come
 * straight from EquityRecordEntity, and a null field gives its TextView empty text.
 */
package com.quavimex.feiyinka.adapter.equity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.equity.EquityRecordEntity

/**
 * 积分转让记录
 */
class RecordsEquityAdapter : BaseQuickAdapter<EquityRecordEntity, BaseViewHolder>(R.layout.item_records_equity) {
    override fun convert(holder: BaseViewHolder, item: EquityRecordEntity) {
        // The selected state is set on every bind, so any type other than "1", null included,
        // clears a highlight a recycled view kept from an earlier row.
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTime, item.createTime)
            .setText(R.id.tvNumber, item.amount)
        // type "1" shows the amount in the highlight colour
        holder.getView<TextView>(R.id.tvNumber).isSelected = item.type == "1"
    }
}
