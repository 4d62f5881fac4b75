/*
 * Shows the price adjustment layout and wires its close icon to dismiss. The view binding is
 * assigned once the content view set in init has been created.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupPriceAdjustmentBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 价格调整
 */
class PriceAdjustmentPopupWindow(context: Context,
                                 private val confirm: (price: String) -> Unit)
    : BasePopupWindow(context) {

    private lateinit var binding: PopupPriceAdjustmentBinding

    init {
        setContentView(createPopupById(R.layout.popup_price_adjustment))
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupPriceAdjustmentBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
