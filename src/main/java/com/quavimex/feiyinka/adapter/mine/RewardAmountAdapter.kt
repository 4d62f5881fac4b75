/*
 * Binds reward amount rows from the item_real_amount layout, filling in a rank number, nickname
 * and price text for each string entry.
 */
package com.quavimex.feiyinka.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R

class RewardAmountAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_real_amount) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvNumber, "no.4")
            .setText(R.id.tvNickName, "smile")
            .setText(R.id.tvPrice, "900.00")
    }
}
