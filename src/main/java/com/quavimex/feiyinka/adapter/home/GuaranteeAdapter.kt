/*
 * Shows product guarantee labels: each EnsureByEntity name is written into tvName of an
 * item_guarantee row, and nothing else is bound.
 */
package com.quavimex.feiyinka.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.goods.EnsureByEntity

/**
 * 商品保障
 */
class GuaranteeAdapter : BaseQuickAdapter<EnsureByEntity, BaseViewHolder>(R.layout.item_guarantee) {
    override fun convert(holder: BaseViewHolder, item: EnsureByEntity) {
        holder.setText(R.id.tvName, item.name)
    }
}
