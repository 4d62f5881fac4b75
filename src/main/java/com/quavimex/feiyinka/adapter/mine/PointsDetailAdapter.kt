/*
 * Lists points detail rows. Its PointsDiffCallback makes diffed updates match entries by id and
 * rebind them only when their title, number or time changes.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.PointsEntity

/**
 *积分明细Adapter
 */
class PointsDetailAdapter : BaseQuickAdapter<PointsEntity, BaseViewHolder>(R.layout.item_points_detail) {

    init {
        this.setDiffCallback(PointsDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: PointsEntity) {
        holder.setText(R.id.tvTitle, "购物积分抵扣").setText(R.id.tvTime, "2021-08-05  10:34")
            .setText(R.id.tvNumber, "+300")
    }
}
