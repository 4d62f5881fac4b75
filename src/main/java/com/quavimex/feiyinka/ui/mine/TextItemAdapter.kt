/*
 * Binds any item type to a two-line row by asking the lines function for the title and the second
 * line, so callers choose the fields without writing a new adapter.
 */
package com.quavimex.feiyinka.ui.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

/**
 * 列表行：标题与第二行文字，由 lines 从条目取出
 */
class TextItemAdapter<T>(private val lines: (T) -> Pair<String?, String?>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_text_line) {

    override fun convert(holder: BaseViewHolder, item: T) {
        // lines runs on every bind, so the rows always reflect the item's current fields.
        val (title, sub) = lines(item)
        holder.setText(R.id.tvTitle, title).setText(R.id.tvSub, sub)
    }
}
