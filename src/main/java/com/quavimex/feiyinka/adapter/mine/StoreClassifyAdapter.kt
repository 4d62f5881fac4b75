/*
 * Shows each shop category tag as a single text row, binding the tag's name into tvContent of the
 * item_position layout.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mall.TagEntity

/**
 * @Description 店铺分类adapter
 */
class StoreClassifyAdapter : BaseQuickAdapter<TagEntity, BaseViewHolder>(
    R.layout.item_position
) {
    override fun convert(holder: BaseViewHolder, item: TagEntity) {
        holder.setText(R.id.tvContent, item.name)
    }
}
