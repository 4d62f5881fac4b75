/*
 * Renders withdrawal history rows with paging support: each record's status code picks a bracketed
 * title suffix, its type picks a red-packet or balance withdrawal title, and its method picks the
 * payment icon.
 */
package com.quavimex.feiyinka.adapter.mine

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.WithdrawalsRecordEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * @Description 提现记录adapter
 */
class WithdrawalsRecordAdapter :
    BaseQuickAdapter<WithdrawalsRecordEntity, BaseViewHolder>(R.layout.item_withdrawals_record),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: WithdrawalsRecordEntity) {
        // Status 1 means pending review, 2 withdrawn, 3 not approved; any other code leaves the
        // title without a suffix.
        val status = when(item.withdrawStatus){
            "1" ->"（待审核）"
            "2" ->"（已提现）"
            "3" ->"（未通过）"
            else -> ""
        }
        val title = if (item.withdrawType == "1") "红包提现$status" else "余额提现$status"


        holder.setText(R.id.tvTitle, title)
            .setText(R.id.tvTime, item.createTime)
            .setText(R.id.tvNumber, "${if(item.withdrawStatus == "3") "+" else "-"}${item.applyAmount}")
            .setText(R.id.tvBalance,"余额: ${item.restAmount}")
        // Method 1 picks withdrawal_we_chat, method 2 withdrawal_ali, and any other value
        // withdrawal_balance.
        holder.getView<ImageView>(R.id.ivPay).loadRoundCornerImage(when(item.withdrawMethod){
            "1" -> R.mipmap.withdrawal_we_chat
            "2" -> R.mipmap.withdrawal_ali
            else -> R.mipmap.withdrawal_balance
        })

        // tvNumber is marked selected only for status 3, the same case that gets the plus sign,
        // letting the layout style those rows apart.
        holder.getView<TextView>(R.id.tvNumber).isSelected =  item.withdrawStatus == "3"


    }

}
