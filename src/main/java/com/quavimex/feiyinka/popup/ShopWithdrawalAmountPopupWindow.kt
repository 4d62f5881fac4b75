/*
 * Shows a list of bank cards for a withdrawal, lets the user pick one and hands the choice back
 * through confirmCallback. init inflates the layout, and onViewCreated binds it and switches which
 * list is visible. bindBankList must run after that: it fills the list, preselects the first card
 * and wires the buttons. selectedBank is the state shared by the item-click handler and the
 * confirm button.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.shopkeeper.ShopPayTypeAdapter
import com.quavimex.feiyinka.databinding.PopupWithdrawalAmountBinding
import com.quavimex.feiyinka.entity.mine.BankEntity
import com.quavimex.feiyinka.ui.shopkeeper.BindBankCardActivity
import razerdp.basepopup.BasePopupWindow

class ShopWithdrawalAmountPopupWindow(context: Context, private val confirmCallback: (Int, BankEntity) -> Unit)
    : BasePopupWindow(context) {

    private lateinit var binding: PopupWithdrawalAmountBinding

    // 已选择的银行卡
    private var selectedBank = BankEntity()
    fun getSelectedBank(): BankEntity {
        return selectedBank
    }
    fun setSelectedBank(bankEntity: BankEntity) {
        this.selectedBank = bankEntity
    }

    // 选择提现银行卡适配器
    private val payTypeAdapter by lazy { ShopPayTypeAdapter() }
    fun bindBankList(list: List<BankEntity>): ShopWithdrawalAmountPopupWindow {
        binding.rvBank.adapter = payTypeAdapter
        payTypeAdapter.setList(list)
        // 设置点击事件
        payTypeAdapter.setOnItemClickListener { adapter, view, position ->
            payTypeAdapter.setSelectedPosition(position)
            setSelectedBank(payTypeAdapter.getItem(position))
            payTypeAdapter.notifyDataSetChanged()
        }
        payTypeAdapter.setEmptyView(R.layout.empty_no_bank_card)
        // 设置默认选项
        if (list.size > 0) setSelectedBank(list[0])
        // 设置点击事件
        binding.tvConfirm.setOnClickListener(::onConfirmClick)
        binding.tvBindCard.setOnClickListener(::onBindCardClick)
        return this
    }
    private fun dismissOnClick(v: View) {
        dismiss()
    }
    private fun onConfirmClick(v: View) {
        // Passes the fixed code 2 with the chosen card, then closes the popup.
        confirmCallback.invoke(2, getSelectedBank())
        dismiss()
    }
    private fun onBindCardClick(v: View) {
        // Opens the card-binding screen without closing this popup, and nothing in this class
        // refreshes the list afterwards.
        BindBankCardActivity.start(context)
    }
    override fun onViewCreated(contentView: View) {
        binding = PopupWithdrawalAmountBinding.bind(contentView)
        binding.ivClose.setOnClickListener(::dismissOnClick)
        // The shared layout shows the user-card list and its add button by default.
        binding.rvBankCard.visibility = View.GONE
        binding.tvAddBankCard.visibility = View.GONE
        binding.rvBank.visibility = View.VISIBLE
        binding.tvBindCard.visibility = View.VISIBLE
    }

    init {
        setContentView(createPopupById(R.layout.popup_withdrawal_amount))
    }

}
