/*
 * Informational popup about withdrawals that inflates its layout on construction and, once the
 * view is bound, closes when the close icon is tapped.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupWithdrawalInstructionsBinding
import razerdp.basepopup.BasePopupWindow

class WithdrawalInstructionsPopupWindow(context: Context, private val confirmCallback: () -> Unit) :
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated and used there only to reach the close icon.
     */
    private lateinit var binding: PopupWithdrawalInstructionsBinding

    init {
        setContentView(createPopupById(R.layout.popup_withdrawal_instructions))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(v: View) = dismiss()

    override fun onViewCreated(contentView: View) {
        binding = PopupWithdrawalInstructionsBinding.bind(contentView)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

}
