/*
 * Lists job positions, showing each entry's role name as the only text in its row.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity

/**
 * 岗位
 */
class PositionAdapter : BaseQuickAdapter<PositionEntity, BaseViewHolder>(R.layout.item_position) {
    override fun convert(holder: BaseViewHolder, item: PositionEntity) {
        holder.setText(R.id.tvContent, item.roleName)
    }
}
