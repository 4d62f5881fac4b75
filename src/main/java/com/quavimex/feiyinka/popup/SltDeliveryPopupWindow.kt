/*
 * Offers two delivery options in a popup; tapping one reports its code to confirmCallback and then
 * closes the window.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupSltDeliveryBinding
import razerdp.basepopup.BasePopupWindow

class SltDeliveryPopupWindow(context: Context, private val confirmCallback: (String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupSltDeliveryBinding
    private fun onDeliveryOneClick(v: View) {
        // The first option reports the string "1" and the second "2". The callback runs before
        // dismiss, so the caller receives the choice while the popup is still showing.
        confirmCallback.invoke("1")
        dismiss()
    }
    private fun onDeliveryTwoClick(v: View) {
        confirmCallback.invoke("2")
        dismiss()
    }
    override fun onViewCreated(contentView: View) {
        binding = PopupSltDeliveryBinding.bind(contentView)
        binding.tvDeliveryOne.setOnClickListener(::onDeliveryOneClick)
        binding.tvDeliveryTwo.setOnClickListener(::onDeliveryTwoClick)
    }
    init {
        setContentView(createPopupById(R.layout.popup_slt_delivery))
    }

}
