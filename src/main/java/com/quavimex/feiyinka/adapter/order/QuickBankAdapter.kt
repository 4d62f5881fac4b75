/*
 * Lists bank cards as pay options in item_pay_type rows with a name label, a fixed arrival note
 * and the bank logo, ticking the row whose layout position equals selectedPosition.
 */
package com.quavimex.feiyinka.adapter.order

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.library.extension.loadRoundCornerImage

class QuickBankAdapter:BaseQuickAdapter<BankCardEntity, BaseViewHolder>(R.layout.item_pay_type){
    /**
     * Starts at 0, so the first row is ticked; convert only reads it, so a caller changing it must
     * refresh the rows for the tick to move.
     */
    var selectedPosition=0
    /**
     * A card with cardType 2 and number ending 1234 reads "bankName(1234)"; a null number prints
     * "(null)".
     */
    override fun convert(holder: BaseViewHolder, item: BankCardEntity) {
        // Cards with cardType above 3 show only the bank name, the others also the card's last four digits.
        holder.setText(R.id.tvArriveWay,if (item.cardType>3) item.bankName else "${item.bankName}(${item.bankCardNo?.takeLast(4)})")
            .setText(R.id.tvCashWithdrawal,"提现正常需要1~3个工作日到账")
            .getView<ImageView>(R.id.ivWithdrawType)
            .loadRoundCornerImage(item.bankLogo, placeholder = R.mipmap.bank_card)
        holder.getView<View>(R.id.ivTick).isVisible = holder.layoutPosition==selectedPosition
    }
}
