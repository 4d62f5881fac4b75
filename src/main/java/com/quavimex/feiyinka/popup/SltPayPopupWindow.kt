/*
 * Lets the user pick one of three payment channels or cancel. A channel tap reports "1", "2" or
 * "3" to confirmCallback and closes the popup, while cancel just closes it.
 */
package com.quavimex.feiyinka.popup

import android.app.Dialog
import android.view.View
import com.quavimex.feiyinka.databinding.PopupSltPayBinding
import razerdp.basepopup.BasePopupWindow

class SltPayPopupWindow protected constructor() : BasePopupWindow(null as Dialog?) {

    private lateinit var binding: PopupSltPayBinding
    /**
     * Not set by any constructor, so it must be assigned before any channel is tapped; reading it
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var confirmCallback: (String) -> Unit
    private fun onPayChannelOneClick(v: View) {
        confirmCallback.invoke("1")
        dismiss()
    }
    private fun onPayChannelTwoClick(v: View) {
        confirmCallback.invoke("2")
        dismiss()
    }
    private fun onPayChannelThreeClick(v: View) {
        confirmCallback.invoke("3")
        dismiss()
    }
    private fun onCancelClick(v: View) {
        dismiss()
    }
    override fun onViewCreated(contentView: View) {
        binding = PopupSltPayBinding.bind(contentView)
        binding.tvPayOne.setOnClickListener(::onPayChannelOneClick)
        binding.tvPayTwo.setOnClickListener(::onPayChannelTwoClick)
        binding.tvPayThree.setOnClickListener(::onPayChannelThreeClick)
        binding.tvCancel.setOnClickListener(::onCancelClick)
    }
}
