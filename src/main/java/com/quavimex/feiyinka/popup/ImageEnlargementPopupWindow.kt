/*
 * Displays one image enlarged with rounded corners. A tap anywhere on the root runs onClose and
 * then dismisses the popup.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupImageEnlargementBinding
import com.quavimex.library.extension.loadRoundCornerImage
import razerdp.basepopup.BasePopupWindow

/**
 * 图片（付款码）放大显示，点击关闭
 */
class ImageEnlargementPopupWindow(context: Context, private val onClose: () -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupImageEnlargementBinding

    init {
        setContentView(createPopupById(R.layout.popup_image_enlargement))
    }

    // a URL, resource id or bitmap
    fun setImageUrl(url: Any?): ImageEnlargementPopupWindow {
        // Passes default_diagram as the placeholder, and the returned popup allows chaining before
        // show.
        binding.ivImage.loadRoundCornerImage(url, placeholder = R.mipmap.default_diagram)
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupImageEnlargementBinding.bind(contentView)
        // The whole content view is the close target, so the image itself has no separate action.
        binding.root.setOnClickListener {
            onClose()
            dismiss()
        }
    }
}
