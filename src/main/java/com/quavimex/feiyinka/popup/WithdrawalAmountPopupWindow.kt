/*
 * Popup for picking where a withdrawal goes. bindBankCards attaches a QuickBankAdapter to the
 * list, preloads the first card's details into the public fields, and wires the item, confirm and
 * add-card clicks. Tapping a card copies its details into those fields and marks it selected;
 * confirm reads the fields and calls confirmCallback. These fields are the state shared between
 * selection and confirm, so bindBankCards must run after the view is bound and before confirm is
 * used.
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

class WithdrawalAmountPopupWindow(
    context: Context,
    private val confirmCallback: (cardType: Int, bankCardNo: String, phone: String,bankLogo: Any,bankName: String,accountName: String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupWithdrawalAmountBinding

    init {
        setContentView(createPopupById(R.layout.popup_withdrawal_amount))
    }

    var bankCardNo = ""
    var userPhone = ""
    var bankLogo: Any = ""
    var bankName: String = ""
    var accountName: String = ""
    /**
     * These defaults apply when the list is empty; with cardType 3 and an empty bankCardNo,
     * confirm shows the add-card toast.
     */
    var cardType = 3

    /**
     * Lazy, so the same adapter instance keeps its data and selection across repeated
     * bindBankCards calls.
     */
    private val adapter: QuickBankAdapter by lazy { QuickBankAdapter() }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(v: View) = dismiss()

    private fun onBankCardSelected(adapter: QuickBankAdapter, itemAdapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        adapter.selectedPosition = position

        // Null card fields become empty strings so the callback receives non-null values.
        bankCardNo = adapter.data[position].bankCardNo ?: ""
        userPhone = adapter.data[position].userPhone ?: ""
        bankLogo = adapter.data[position].bankLogo ?: ""
        bankName = adapter.data[position].bankName ?: ""
        accountName = adapter.data[position].name ?: ""
        cardType = adapter.data[position].cardType

        adapter.notifyDataSetChanged()
    }

    private fun onConfirmClick(v: View) {
        // Types 5 and 6 are passed through even with no card number; any other type is reported as
        // 2. For example, a selected card of type 1 with a number calls back with cardType 2.
        if (cardType == 5 || cardType == 6) {
            confirmCallback.invoke(cardType, bankCardNo, userPhone, bankLogo, bankName, accountName)
            dismiss()
        } else {
            if (bankCardNo != "") {
                confirmCallback.invoke(2, bankCardNo, userPhone, bankLogo, bankName, accountName)
                dismiss()
            } else {
                ToastUtils.show("请先添加银行卡")
            }
        }
    }

    private fun onAddCardClick(v: View) {
        AddBankCardActivity.start(context)
    }

    fun bindBankCards(list: List<BankCardEntity>): WithdrawalAmountPopupWindow {
        binding.rvBankCard.adapter = adapter
        adapter.setList(list)
        adapter.setOnItemClickListener { itemAdapter, v, position ->
            onBankCardSelected(adapter, itemAdapter, v, position)
        }
        adapter.setEmptyView(R.layout.empty_no_bank_card)
        // Preselects the first card's details so confirm works without a tap; the adapter's
        // selectedPosition is not changed here.
        if (list.size > 0) {
            bankCardNo = list[0].bankCardNo ?: ""
            userPhone = list[0].userPhone ?: ""
            bankLogo = list[0].bankLogo ?: ""
            bankName = list[0].bankName ?: ""
            accountName = list[0].name ?: ""
            cardType = list[0].cardType
        }

        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        binding.tvAddBankCard.setOnClickListener { onAddCardClick(it) }
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupWithdrawalAmountBinding.bind(contentView)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

}
