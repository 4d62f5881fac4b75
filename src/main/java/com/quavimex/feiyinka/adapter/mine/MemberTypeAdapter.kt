/*
 * Shows member type choices, with one type name per row.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.team.RecommendEntity

/**
 *会员类型Adapter
 */
class MemberTypeAdapter : BaseQuickAdapter<RecommendEntity, BaseViewHolder>(R.layout.item_member_type) {

    /**
     * The entry's selected flag drives the name view's selected state, so the layout can style the
     * chosen type. A changed flag shows only after that row is bound again.
     */
    override fun convert(holder: BaseViewHolder, item: RecommendEntity) {
        holder.setText(R.id.tvName, item.recommendTypeName)
            .getView<TextView>(R.id.tvName).isSelected = item.selected
    }
}
