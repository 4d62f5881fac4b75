/*
 * Shows points purchase options. The row at layout position 0 is marked selected, and every other
 * row has the flag cleared on each bind.
 */
package com.quavimex.feiyinka.adapter.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

class PointsChallengeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_points_buy) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<View>(R.id.clPoints).isSelected = holder.layoutPosition == 0
    }
}
