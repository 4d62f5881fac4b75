/*
 * Confirmation popup. The text is set through setContent or its alias setPromptText. Cancel just
 * dismisses, and Confirm runs confirm before dismissing.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupPromptBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 确认提示
 */
class PromptPopupWindow(context: Context, private val confirm: () -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupPromptBinding

    init {
        setContentView(createPopupById(R.layout.popup_prompt))
    }

    fun setContent(content: String): PromptPopupWindow {
        binding.tvContent.text = content
        return this
    }

    /**
     * Same as setContent, including the returned popup for chaining.
     */
    fun setPromptText(text: String) = setContent(text)

    override fun onViewCreated(contentView: View) {
        binding = PopupPromptBinding.bind(contentView)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // confirm runs first, while the popup is still showing, and then the popup closes.
            confirm()
            dismiss()
        }
    }
}
