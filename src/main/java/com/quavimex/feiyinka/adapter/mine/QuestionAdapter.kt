/*
 * Lists common questions as rows that can show a selected state.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.QuestionEntity

/**
 *常见问题选中/未选中adapter
 */
class QuestionAdapter : BaseQuickAdapter<QuestionEntity, BaseViewHolder>(R.layout.item_feedback_qiestion) {
    override fun convert(holder: BaseViewHolder, item: QuestionEntity) {
        holder.setText(R.id.tvQuestion, item.content)
        // Setting the selected state on every bind keeps recycled rows from showing an earlier
        // question's selection. The selection changes only when the entry's flag changes and the
        // row is bound again.
        holder.getView<TextView>(R.id.tvQuestion).isSelected = item.select
    }
}
