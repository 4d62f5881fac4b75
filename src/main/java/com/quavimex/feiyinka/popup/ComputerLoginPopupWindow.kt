/*
 * Shows a back-office address and account passed in through setLoginInfo. The confirm button runs
 * the caller's action and then dismisses the popup; other ways of closing it do not call confirm.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupComputerLoginBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 电脑登录：后台地址与账号
 */
class ComputerLoginPopupWindow(context: Context, private val confirm: () -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupComputerLoginBinding

    init {
        setContentView(createPopupById(R.layout.popup_computer_login))
    }

    /**
     * Needs binding, so call it after construction; it returns this for chaining.
     */
    fun setLoginInfo(url: String, account: String): ComputerLoginPopupWindow {
        binding.tvUrl.text = url
        binding.tvAccount.text = account
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupComputerLoginBinding.bind(contentView)
        binding.tvConfirm.setOnClickListener {
            confirm()
            dismiss()
        }
    }
}
