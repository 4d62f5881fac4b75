/*
 * Lists purchase records in a list that supports load-more paging, showing amounts, the order
 * number and the creation time for each record.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity

class PurchaseRecordsAdapter :
    BaseQuickAdapter<RankOrderInfoEntity, BaseViewHolder>(R.layout.item_purchase_records), LoadMoreModule {
    /**
     * Each text comes straight from the entry with no formatting here: the total amount, the
     * surplus, the amount received, the order number and the creation time.
     */
    override fun convert(holder: BaseViewHolder, item: RankOrderInfoEntity) {
        holder
            .setText(R.id.tvPrice, item.totalAmount)
            .setText(R.id.tvToBeIssuedPrice, item.surplus)
            .setText(R.id.tvReceivedPrice, item.actTotalAmount)
            .setText(R.id.tvOrderNo, item.orderNumber)
            .setText(R.id.tvTime, item.createTime)

    }
}
