/*
 * Asks before calling a store. setPhone shows the number, Cancel only dismisses, and Call runs the
 * caller's call action before dismissing.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupMakeCallBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 拨打门店电话
 */
class MakeCallPopupWindow(context: Context, private val call: () -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupMakeCallBinding

    init {
        setContentView(createPopupById(R.layout.popup_make_call))
    }

    /**
     * Needs binding, so call it after construction.
     */
    fun setPhone(phone: String): MakeCallPopupWindow {
        binding.tvPhone.text = phone
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupMakeCallBinding.bind(contentView)
        binding.tvCancel.setOnClickListener { dismiss() }
        // The number shown is not passed to call; the caller uses its own copy.
        binding.tvCall.setOnClickListener {
            call()
            dismiss()
        }
    }
}
