/*
 * Lists replenishment withdrawals in item_replenish_withdraw rows and supports paging through
 * LoadMoreModule. The amount is prefixed with a minus sign, so applyAmount "100" shows as "-100".
 */
package com.quavimex.feiyinka.adapter.replenishment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.ReplenishWithdrawEntity

/**
 * 补货金提现记录
 */
class ReplenishWithdrawAdapter :
    BaseQuickAdapter<ReplenishWithdrawEntity, BaseViewHolder>(R.layout.item_replenish_withdraw), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ReplenishWithdrawEntity) {
        holder.setText(R.id.tvTime, item.createTime)
            .setText(R.id.tvNumber, "-${item.applyAmount}")
    }
}
