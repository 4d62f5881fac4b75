/*
 * Lets the user pick a saved bank card. setPayTypes fills the list adapter, and each row shows the
 * bank name with the card's last four digits. Tapping a row passes that card's fields to confirm
 * and closes the popup. With no cards, the list shows the empty_no_bank_card layout.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupPaymentMethodBinding
import com.quavimex.feiyinka.entity.mine.PayTypeEntity
import com.quavimex.library.extension.loadRoundCornerImage
import razerdp.basepopup.BasePopupWindow

/**
 * 选择付款方式
 */
class PaymentMethodPopupWindow(
    context: Context,
    private val confirm: (type: Int, bankAccount: String, bankPhone: String, bankUrl: String, bankName: String, userName: String) -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: PopupPaymentMethodBinding

    /**
     * Row binder: every row hides the tick icon, and a missing logo falls back to the bank_card
     * image.
     */
    class PayTypeAdapter : BaseQuickAdapter<PayTypeEntity, BaseViewHolder>(R.layout.item_pay_type) {
        override fun convert(holder: BaseViewHolder, item: PayTypeEntity) {
            // Example: bank name A and card 123456789 show "A(6789)". A null part shows as empty,
            // and takeLast keeps all of a number shorter than four digits.
            holder.setText(R.id.tvArriveWay, "${item.bankName ?: ""}(${item.bankCardNo?.takeLast(4) ?: ""})")
                .setText(R.id.tvCashWithdrawal, item.name)
                .setGone(R.id.ivTick, true)
                .getView<ImageView>(R.id.ivWithdrawType)
                .loadRoundCornerImage(item.bankLogo, placeholder = R.mipmap.bank_card)
        }
    }

    /**
     * Declared before init, so it already exists when onViewCreated, reached from setContentView,
     * attaches it to the list.
     */
    private val adapter = PayTypeAdapter()

    init {
        setContentView(createPopupById(R.layout.popup_payment_method))
    }

    fun setPayTypes(list: List<PayTypeEntity>): PaymentMethodPopupWindow {
        adapter.setList(list)
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupPaymentMethodBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.rvPayType.adapter = adapter
        adapter.setEmptyView(R.layout.empty_no_bank_card)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Null fields become empty strings, so confirm never receives null.
            confirm(item.type, item.bankCardNo ?: "", item.userPhone ?: "", item.bankLogo ?: "", item.bankName ?: "", item.name ?: "")
            dismiss()
        }
    }
}
