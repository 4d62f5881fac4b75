/*
 * Shows a payment code as text and as an enlarged barcode. A tap anywhere on the popup runs
 * onClose and then dismisses it. setCode needs binding, so call it after construction; it returns
 * the popup for chaining.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupBarcodeBinding
import com.quavimex.library.extension.dp
import razerdp.basepopup.BasePopupWindow
import unnamed.CodeImageUtil

/**
 * 付款条形码放大显示，点击关闭
 */
class BarcodePopupWindow(context: Context, private val onClose: () -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupBarcodeBinding

    init {
        setContentView(createPopupById(R.layout.popup_barcode))
    }

    fun setCode(code: String): BarcodePopupWindow {
        binding.tvCode.text = code
        // an empty code cannot be drawn as CODE-128
        if (code.isNotEmpty()) {
            // Only a non-empty code replaces the bitmap; an empty code leaves the previous image
            // in place under the new blank text.
            binding.ivBarcode.setImageBitmap(CodeImageUtil.createBarcode(context, code, 320.dp, 100.dp, false))
        }
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupBarcodeBinding.bind(contentView)
        binding.root.setOnClickListener {
            onClose()
            dismiss()
        }
    }
}
