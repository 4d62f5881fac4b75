/*
 * Collects an SMS code for a bank-card quick payment. setPayInfo fills in the card and amount,
 * clears the code field, and keeps the view model whose countdown gates resend. setCodeText lets
 * the caller show the countdown label. Resend and confirm share one callback, told apart by the
 * type value.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupQuickPaymentBinding
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.extension.currency
import razerdp.basepopup.BasePopupWindow
import unnamed.ToastUtils

/**
 * 银行卡快捷支付：短信验证码。回调 type 0 重新获取验证码，1 确认支付
 */
class QuickPaymentPopupWindow(context: Context, private val confirm: (type: Int, smsCode: String) -> Unit) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupQuickPaymentBinding

    /**
     * Null until setPayInfo runs; while it is null the countdown reads as 0, so resend is allowed.
     */
    private var viewModel: OrderViewModel? = null

    init {
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_quick_payment))
    }

    fun setPayInfo(bankCard: String, amount: String, viewModel: OrderViewModel): QuickPaymentPopupWindow {
        this.viewModel = viewModel
        binding.tvBankCard.text = bankCard
        binding.tvAmount.text = amount.currency()
        binding.etCode.setText("")
        return this
    }

    fun setCodeText(text: String) {
        binding.tvGetCode.text = text
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupQuickPaymentBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvGetCode.setOnClickListener {
            // a new code only once the resend countdown has run out
            if ((viewModel?.countdownPayLiveData?.value ?: 0) <= 0) confirm(0, "")
        }
        binding.tvConfirm.setOnClickListener {
            val code = binding.etCode.text.toString()
            // Empty input shows a toast and keeps the popup open; any non-empty text is sent as
            // entered.
            if (code.isEmpty()) {
                ToastUtils.show("请输入验证码")
            } else {
                confirm(1, code)
                dismiss()
            }
        }
    }
}
