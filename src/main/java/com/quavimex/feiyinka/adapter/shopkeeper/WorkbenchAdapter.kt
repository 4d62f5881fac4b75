/*
 * Shows merchant workbench entries in item_home_cate_first rows, sharing that layout with
 * HomeCateFirstAdapter: name goes to tvName and icon goes to loadRoundCornerImage without a
 * placeholder.
 */
package com.quavimex.feiyinka.adapter.shopkeeper

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.shopkeeper.WorkbenchEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 商家工作台
 */
class WorkbenchAdapter : BaseQuickAdapter<WorkbenchEntity, BaseViewHolder>(R.layout.item_home_cate_first) {
    override fun convert(holder: BaseViewHolder, item: WorkbenchEntity) {
        holder.setText(R.id.tvName, item.name)
            .getView<ImageView>(R.id.ivIcon).loadRoundCornerImage(item.icon)
    }
}
