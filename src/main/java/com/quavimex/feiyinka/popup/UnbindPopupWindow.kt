/*
 * Asks the user to confirm unbinding, then passes an id plus either a protocol number or an empty
 * string to confirmCallback before closing. The caller picks the form by calling bindUnbindAction
 * or bindUnbindWithProtocol after the view is bound. Each one sets the confirm button's single
 * click listener, so the last call wins.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupUnbindBinding
import razerdp.basepopup.BasePopupWindow

class UnbindPopupWindow(context: Context, private val confirmCallback: (String, String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupUnbindBinding
    private fun dismissOnClick(v: View) {
        dismiss()
    }

    /**
     * 确认解绑
     */
    private fun onConfirmUnbindClick(id: String, protocolNo: String, v: View) {
        confirmCallback.invoke(id, protocolNo)
        dismiss()
    }

    fun bindUnbindAction(id: String): UnbindPopupWindow {
        binding.tvConfirm.setOnClickListener { onUnbindClick(id, it) }
        return this
    }

    fun bindUnbindWithProtocol(id: String, protocolNo: String): UnbindPopupWindow {
        binding.tvConfirm.setOnClickListener { onConfirmUnbindClick(id, protocolNo, it) }
        return this
    }
    /**
     * 确认解绑
     */
    private fun onUnbindClick(id: String, v: View) {
        // Without a protocol number, the second argument is an empty string.
        confirmCallback.invoke(id, "")
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupUnbindBinding.bind(contentView)
        binding.tvCancel.setOnClickListener(::dismissOnClick)
    }
    init {
        setContentView(createPopupById(R.layout.popup_unbind))
    }

}
