/*
 * Lists message categories, each with a name, a content preview, a rounded icon and an unread
 * count badge.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.NotificationEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 我的消息-列表
 */
class NotificationAdapter : BaseQuickAdapter<NotificationEntity, BaseViewHolder>(
    R.layout.item_notification
) {
    override fun convert(holder: BaseViewHolder, item: NotificationEntity) {
        holder.setText(R.id.tvType, item.name)
            .setText(R.id.tvContent, item.content)
        holder.getView<ImageView>(R.id.ivMallActivities).loadRoundCornerImage(item.map)
        // The badge hides only when the count is exactly the string "0", so a null or any other
        // value keeps it shown. It is set on every bind, so recycled rows cannot keep another
        // row's state.
        holder.setGone(R.id.tvNumber,item.count=="0")
        holder.setText(R.id.tvNumber,item.count)
    }
}
