/*
 * Prompts about a payment password that has not been set. Confirm runs the caller's callback and
 * then dismisses, while cancel only dismisses; the controls are wired when the library calls
 * onViewCreated.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupNoSetPswBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 未设置支付密码提示
 */

class NoSetPswPopupWindow(context: Context, private val confirm: () -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_no_set_psw))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The callback runs first, so whatever it does happens while the popup is still showing.
        confirm()
        dismiss()
    }

    private lateinit var binding: PopupNoSetPswBinding
    override fun onViewCreated(contentView: View) {
        binding = PopupNoSetPswBinding.bind(contentView)

        binding.tvCancel.setOnClickListener { onCloseClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }
}
