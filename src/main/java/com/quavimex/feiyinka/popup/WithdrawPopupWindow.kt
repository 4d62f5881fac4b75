/*
 * Withdrawal confirmation popup that shows the amount, rate and fee, and collects a password in a
 * split input that cannot be dismissed by tapping outside. The completion listener is installed
 * once in onViewCreated. fillWithdrawInfo clears old digits, fills the texts and opens the
 * keyboard after 400 ms. A completed password goes to confirmCallback and the popup closes.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.king.view.splitedittext.SplitEditText
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupWithdrawalBinding
import razerdp.basepopup.BasePopupWindow

class WithdrawPopupWindow(context: Context, private val confirmCallback: (password: String) -> Unit) :
    BasePopupWindow(context) {

    private lateinit var binding: PopupWithdrawalBinding

    init {
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_withdrawal))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(v: View) = dismiss()

    private fun showKeyboard() {
        binding.etPassword.requestFocus()
        val imm: InputMethodManager = binding.etPassword.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etPassword, InputMethodManager.SHOW_IMPLICIT)
    }

    fun fillWithdrawInfo(withdrawAmount: String, procedureAmount: String, rate: String): WithdrawPopupWindow {
        binding.etPassword.setText("")
        binding.tvWithdrawAmount.text = withdrawAmount
        binding.tvRate.text = "${rate.toDouble()}%"
        binding.tvProcedureAmount.text = procedureAmount

        binding.tvWithdrawAmount.postDelayed({
            showKeyboard()
        }, 400)
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupWithdrawalBinding.bind(contentView)
        // Set once here rather than on each fill, so repeated fillWithdrawInfo calls keep the same
        // listener.
        binding.etPassword.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String, length: Int) {

            }
            override fun onTextInputCompleted(text: String) {
                confirmCallback.invoke(text)
                dismiss()
            }
        })

        binding.ivClose.setOnClickListener { onCancelClick(it) }
    }

}
