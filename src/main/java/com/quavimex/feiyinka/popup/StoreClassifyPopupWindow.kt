/*
 * Binds the main-category layout into a popup and makes its close icon dismiss it; the binding
 * exists only once onViewCreated has run.
 */
package com.quavimex.feiyinka.popup

import android.app.Dialog
import android.view.View
import com.quavimex.feiyinka.databinding.PopupMainCategoryBinding
import razerdp.basepopup.BasePopupWindow

class StoreClassifyPopupWindow protected constructor() : BasePopupWindow(null as Dialog?) {

    private lateinit var binding: PopupMainCategoryBinding
    private fun dismissOnClick(v: View) {
        dismiss()
    }
    override fun onViewCreated(contentView: View) {
        binding = PopupMainCategoryBinding.bind(contentView)
        binding.ivClose.setOnClickListener(::dismissOnClick)
    }

}
