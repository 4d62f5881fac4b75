/*
 * Shows the earn-points layout as a popup, inflated in init and bound in onViewCreated, with the
 * close icon dismissing it.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupToEarnPointsBinding
import razerdp.basepopup.BasePopupWindow

class ToEarnPointsPopupWindow(context: Context, private val confirmCallback: (String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupToEarnPointsBinding

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupToEarnPointsBinding.bind(contentView)
        // The close icon is the only listener wired here; other views in the layout get no
        // handlers from this class.
        binding.ivClose.setOnClickListener(::dismissOnClick)
    }

    init {
        setContentView(createPopupById(R.layout.popup_to_earn_points))
    }

}
