/*
 * Lists order notifications in item_order_notification rows, filling type from subTitle, message
 * from content and time from createTime; LoadMoreModule adds the library's load-more paging.
 */
package com.quavimex.feiyinka.adapter.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity

class OrderNotificationAdapter :
    BaseQuickAdapter<NotificationItemEntity, BaseViewHolder>(R.layout.item_order_notification),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NotificationItemEntity) {
        holder.setText(R.id.tvType, item.subTitle).setText(R.id.tvMessage, item.content)
            .setText(R.id.tvTime, item.createTime)
    }

}
