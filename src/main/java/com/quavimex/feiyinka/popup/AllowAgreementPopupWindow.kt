/*
 * Asks for consent and stays up until a button is pressed. Outside taps are turned off in init.
 * Each button dismisses the popup before it hands its code to callback, so the caller acts after
 * the popup has closed.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupAllowAgreementBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 用户协议与隐私政策授权：0 不同意，1 同意
 */
class AllowAgreementPopupWindow(context: Context, private val callback: (Int) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupAllowAgreementBinding

    init {
        // Outside taps do nothing, which leaves the two buttons as the user's way out.
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_allow_agreement))
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupAllowAgreementBinding.bind(contentView)
        binding.tvRefuse.setOnClickListener {
            dismiss()
            callback(0)
        }
        binding.tvAgree.setOnClickListener {
            dismiss()
            callback(1)
        }
    }

    // Only the two buttons answer it.
    override fun onBackPressed(): Boolean = false
}
