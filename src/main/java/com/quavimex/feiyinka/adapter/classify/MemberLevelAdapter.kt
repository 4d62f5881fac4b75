/*
 * Shows member-level tags: each String in the list is written unchanged into tvName of an
 * item_member_level row, with nothing else bound.
 */
package com.quavimex.feiyinka.adapter.classify

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 * 会员等级标签
 */
class MemberLevelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_member_level) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
