/*
 * Lets the user pick a bank card to pay with and passes its card number, bank name and protocol
 * number to the confirm callback. setBankCards fills the list, preselects the first card and wires
 * the buttons. Tapping a row replaces the chosen values. Confirm shows a toast while no card
 * number is chosen; otherwise it calls back and dismisses.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.order.QuickBankAdapter
import com.quavimex.feiyinka.databinding.PopupWithdrawalAmountBinding
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.feiyinka.ui.mine.AddBankCardActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.ToastUtils

/**
 * 支付选择银行卡
 */

class PaymentBankCardPopupWindow(context: Context, private val confirm: (cardNo: String, bankName: String, protocolNo: String) -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_withdrawal_amount))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private lateinit var binding: PopupWithdrawalAmountBinding

    override fun onViewCreated(contentView: View) {
        binding = PopupWithdrawalAmountBinding.bind(contentView)

        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Built lazily on first use in setBankCards, then reused.
     */
    private val adapter by lazy { QuickBankAdapter() }
    /**
     * Copies the tapped row's three values into the fields and refreshes the whole list so the
     * selection marker moves. If a value is null, toString yields the text null, which confirm
     * accepts as a chosen card.
     */
    private fun onBankCardSelected(adapter: QuickBankAdapter, baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.selectedPosition = position
        setCardNo(adapter.data[position].bankCardNo.toString())
        setBankName(adapter.data[position].bankName.toString())
        setProtocolNo(adapter.data[position].protocolNo.toString())
        adapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(view: View) {
        // An empty card number means no card was preselected or tapped, for example after
        // setBankCards received an empty list.
        if (getCardNo() != "") {
            confirm(getCardNo(), getBankName(), getProtocolNo())
            dismiss()
        } else {
            ToastUtils.show("请先添加银行卡")
        }
    }

    fun getProtocolNo() = protocolNo

    /**
     * Reads binding, so call it only after onViewCreated. Each call registers the listeners again,
     * and the empty view shows while the list is empty.
     */
    fun setBankCards(bankCards: List<BankCardEntity>): PaymentBankCardPopupWindow {
        binding.rvBankCard.adapter = adapter
        adapter.setList(bankCards)
        adapter.setOnItemClickListener { baseAdapter, view, position -> onBankCardSelected(adapter, baseAdapter, view, position) }
        adapter.setEmptyView(R.layout.empty_no_bank_card)

        // With an empty list the fields keep their previous values, which are empty on a fresh
        // popup, so confirm shows the toast.
        if (bankCards.size > 0) {
            cardNo = bankCards[0].bankCardNo.toString()
            bankName = bankCards[0].bankName.toString()
            protocolNo = bankCards[0].protocolNo.toString()
        }

        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        // 弹出添加银行卡
        binding.tvAddBankCard.setOnClickListener { onAddCardClick(it) }

        return this
    }

    private fun onAddCardClick(view: View) {
        AddBankCardActivity.start(context)
    }

    private var cardNo: String = ""
    fun getCardNo() = cardNo
    fun setCardNo(cardNo: String) {
        this.cardNo = cardNo
    }

    private var protocolNo: String = ""
    private var bankName: String = ""
    fun getBankName() = bankName
    fun setBankName(bankName: String) {
        this.bankName = bankName
    }

    fun setProtocolNo(protocolNo: String) {
        this.protocolNo = protocolNo
    }
}
