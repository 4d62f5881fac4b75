/*
 * Shows the sign-in layout as a popup; init inflates it, and onViewCreated binds it and makes the
 * close icon dismiss the window.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupSignInBinding
import razerdp.basepopup.BasePopupWindow

class SignInPopupWindow(context: Context, private val confirmCallback: (String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupSignInBinding
    private fun dismissOnClick(v: View) {
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        // binding is usable only from here on, so nothing in this class may touch it before the
        // view is created.
        binding = PopupSignInBinding.bind(contentView)
        binding.ivClose.setOnClickListener(::dismissOnClick)
    }

    init {
        setContentView(createPopupById(R.layout.popup_sign_in))
    }
}
