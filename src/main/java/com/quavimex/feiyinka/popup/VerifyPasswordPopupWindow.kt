/*
 * Password check popup. Construction inflates the layout and turns off outside-tap dismissal,
 * onViewCreated binds the close and forgot-password buttons, and setupInput clears the split
 * input, installs the completion listener and schedules the keyboard. When every box is filled,
 * the entered text goes to confirmCallback and the popup closes, so there is no separate confirm
 * button.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.king.view.splitedittext.SplitEditText
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupVerifyPasswordBinding
import com.quavimex.feiyinka.ui.shopkeeper.TradePasswordActivity
import razerdp.basepopup.BasePopupWindow

/**
 *
 *  密码验证
 */
class VerifyPasswordPopupWindow(
    context: Context,
    private val confirmCallback: (password: String) -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: PopupVerifyPasswordBinding

    // 初始化
    init {
        // Outside taps are ignored, so the user leaves through the close icon or by completing the
        // password.
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_verify_password))
    }

    /**
     * 关闭点击事件
     * @param v View 当前点击的视图
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(v: View) = dismiss()

    /**
     * 忘记密码点击事件
     * @param v View 当前点击的视图
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onForgotPasswordClick(v: View) {
        // The popup stays open while the password reset screen starts.
        TradePasswordActivity.start(context, false)
    }

    /**
     * 展示键盘
     */
    private fun showKeyboard() {
        binding.etPassword.requestFocus()
        val imm: InputMethodManager = binding.etPassword.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.etPassword, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 密码输入监听
     */
    fun setupInput(): VerifyPasswordPopupWindow {
        // Clears digits left from an earlier entry so that a reused popup starts empty.
        binding.etPassword.setText("")
        binding.etPassword.setOnTextInputListener(object :
            SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String, length: Int) {

            }
            override fun onTextInputCompleted(text: String) {
                confirmCallback.invoke(text)
                dismiss()
            }

        })
        // The 400 ms delay gives the popup time to appear before focus and the soft keyboard are
        // requested.
        binding.clContent.postDelayed({
            showKeyboard()
        }, 400)
        return this
    }

    /**
     * 绑定视图并设置点击事件
     * @param contentView View
     */
    override fun onViewCreated(contentView: View) {
        binding = PopupVerifyPasswordBinding.bind(contentView)
        binding.ivClose.setOnClickListener { onCancelClick(it) }
        binding.tvForgetPassword.setOnClickListener { onForgotPasswordClick(it) }
    }

}
