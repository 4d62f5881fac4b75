/*
 * Shows a three-choice popup. Cancel only dismisses, while the first and second options pass the
 * fixed strings "1" and "2" to the caller's confirm callback and then dismiss. The layout is
 * inflated in init and its controls are wired once the library calls onViewCreated.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupNavigationBinding
import razerdp.basepopup.BasePopupWindow

class NavigationPopupWindow(context: Context, private val confirm: (option: String) -> Unit) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.popup_navigation))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onFirstOptionClick(view: View) {
        // The callback runs before dismiss, so the caller gets the choice while the popup is still
        // showing.
        confirm("1")
        dismiss()
    }

    private fun onSecondOptionClick(view: View) {
        confirm("2")
        dismiss()
    }

    private lateinit var binding: PopupNavigationBinding
    override fun onViewCreated(contentView: View) {
        binding = PopupNavigationBinding.bind(contentView)

        binding.tvCancel.setOnClickListener {
            onCloseClick(it)
        }

        binding.tvFirst.setOnClickListener {
            onFirstOptionClick(it)
        }

        binding.tvSecond.setOnClickListener {
            onSecondOptionClick(it)
        }


    }
}
