/*
 * Shows trade notifications as a pageable list: LoadMoreModule lets the host append pages, and
 * each row binds creation time, subtitle, content and a goods picture loaded from picUrl.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * @Description 交易通知adapter
 */
class TransactionAdapter : BaseQuickAdapter<NotificationItemEntity, BaseViewHolder>(R.layout.item_transaction),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NotificationItemEntity) {
        holder.setText(R.id.tvTime, item.createTime)
            .setText(R.id.tvTitle, item.subTitle)
            .setText(R.id.tvContent, item.content)

        holder.getView<ImageView>(R.id.ivGoods).loadRoundCornerImage(
            item.picUrl,
            5
        )
    }


    /**
     * Registers the check-order button so its clicks reach the adapter's child click listener
     * rather than the row click.
     */
    init {
        addChildClickViewIds(R.id.tvCheckOrder)
    }
}
