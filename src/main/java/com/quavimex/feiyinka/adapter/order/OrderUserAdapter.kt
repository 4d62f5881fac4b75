/*
 * Lays out avatars as item_group_avatar cells, each String loaded as a circular image with
 * default_avatar as placeholder, and overlaps them with a negative start margin on every cell
 * after the first.
 */
package com.quavimex.feiyinka.adapter.order

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.loadCircleImage

class OrderUserAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_group_avatar){
    override fun convert(holder: BaseViewHolder, item: String) {
        val clUser=holder.getView<ConstraintLayout>(R.id.clUser)
        // avatars after the first overlap the previous one
        if (holder.layoutPosition!=0){
            // Params are set on both branches because cells are recycled: without the reset below,
            // a cell reused at position 0 would keep the (-11).dp margin. With three avatars,
            // cells 1 and 2 carry it and cell 0 none.
            val layoutParams=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins((-11).dp, 0,0,0)
            clUser.layoutParams=layoutParams
        } else {
            clUser.layoutParams=LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        holder.getView<ImageView>(R.id.ivAvatar).loadCircleImage(item, R.mipmap.default_avatar)
    }
}
