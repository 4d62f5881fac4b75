/*
 * Renders logistics entries as item_logistics rows with text and time, a separator shown or hidden
 * by the entry's isShow flag, and a status icon chosen by row position.
 */
package com.quavimex.feiyinka.adapter.order

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.order.LogisticsEntity
import com.quavimex.library.extension.loadCircleImage

class LogisticsAdapter :BaseQuickAdapter<LogisticsEntity, BaseViewHolder>(R.layout.item_logistics){
    override fun convert(holder: BaseViewHolder, item: LogisticsEntity) {
        holder.setText(R.id.tvInformation,item.logisticsInformation)
            .setText(R.id.tvTime,item.logisticsTime)

        holder.getView<View>(R.id.view).isVisible=item.isShow

        val view=holder.getView<ImageView>(R.id.ivStatus)
        // adapterPosition is read at bind time, so only the row bound at position 0 gets the
        // accomplish image; a row moved there without a rebind keeps the other drawable.
        if (holder.adapterPosition==0)
            view.loadCircleImage(R.mipmap.accomplish)
        else
            view.loadCircleImage(R.drawable.bg_r100_bcc)

    }
}
