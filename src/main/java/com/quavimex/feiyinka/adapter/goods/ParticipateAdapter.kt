/*
 * Lists group-buy participants: each String item is written unchanged into tvName of an
 * item_participate row, and nothing else is bound.
 */
package com.quavimex.feiyinka.adapter.goods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 * 参团人员
 */
class ParticipateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_participate) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
