/*
 * Lists bank cards for shop withdrawals in item_pay_type rows. Each row shows the bank name with
 * the card's last digits and the same arrival note, and only the row whose position equals
 * selectedPosition shows the tick.
 */
package com.quavimex.feiyinka.adapter.shopkeeper

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.BankEntity
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 店铺提现银行卡
 */
class ShopPayTypeAdapter : BaseQuickAdapter<BankEntity, BaseViewHolder>(R.layout.item_pay_type) {
    /**
     * Starts at 0, so the first card is ticked before any selection is made.
     */
    private var selectedPosition = 0

    // the caller redraws the rows after a change
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: BankEntity) {
        // Example: bankName "X" and bankCardNo "12345678" give "X(5678)"; takeLast returns the
        // whole number when it has fewer than four characters.
        holder.setText(R.id.tvArriveWay, "${item.bankName}(${item.bankCardNo?.takeLast(4)})")
            .setText(R.id.tvCashWithdrawal, "提现正常需要1~3个工作日到账")
            .getView<ImageView>(R.id.ivWithdrawType)
            .loadRoundCornerImage(item.bankLogo, placeholder = R.mipmap.bank_card)
        holder.getView<View>(R.id.ivTick).isVisible = holder.layoutPosition == selectedPosition
    }
}
