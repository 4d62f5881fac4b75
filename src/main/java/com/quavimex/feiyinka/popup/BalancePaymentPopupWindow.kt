/*
 * Collects a six-digit password for a balance or points payment. The caller sets the amount and an
 * optional tag with setAmount. Once the split field is full, the entered text and that tag go to
 * confirm and the popup closes. Outside taps do not close it, and the close icon dismisses it
 * without calling confirm.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.king.view.splitedittext.SplitEditText
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupBalancePaymentBinding
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.gold
import razerdp.basepopup.BasePopupWindow

/**
 * 余额 / 积分支付：输入 6 位支付密码
 */
class BalancePaymentPopupWindow(context: Context, private val confirm: (password: String, payment: String?) -> Unit) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupBalancePaymentBinding

    /**
     * Holds the tag from the last setAmount call, passed back unchanged to confirm; it is null
     * when no tag was given.
     */
    private var payment: String? = null

    init {
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_balance_payment))
    }

    /**
     * type 0 余额，1 积分; msg comes back to the caller as the payment argument.
     */
    fun setAmount(amount: String, type: Int, msg: String? = null): BalancePaymentPopupWindow {
        payment = msg
        // Clears digits left over from an earlier attempt, so a reused popup starts empty.
        binding.etPassword.setText("")
        // A type of 1 uses the gold formatter; any other value, not just 0, uses currency.
        binding.tvAmount.text = if (type == 1) amount.gold() else amount.currency()
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupBalancePaymentBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.etPassword.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String, length: Int) {
            }

            override fun onTextInputCompleted(text: String) {
                confirm(text, payment)
                dismiss()
            }
        })
    }
}
