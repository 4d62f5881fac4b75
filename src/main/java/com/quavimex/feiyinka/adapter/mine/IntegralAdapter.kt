/*
 * Binds PointsEntity rows in item_integral: title goes to tvTitle and number to tvNumber, both
 * written as given with no formatting.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.PointsEntity

/**
 * 签到页积分商品
 */
class IntegralAdapter : BaseQuickAdapter<PointsEntity, BaseViewHolder>(R.layout.item_integral) {
    override fun convert(holder: BaseViewHolder, item: PointsEntity) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvNumber, item.number)
    }
}
