/*
 * Shows a share card with a name, a round avatar, a QR image and text, all set through
 * setShareInfo. Save hands the clShare view to onSave without closing the popup, and the close
 * icon dismisses it.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupPersonalShareBinding
import com.quavimex.library.extension.loadCircleImage
import com.quavimex.library.extension.loadRoundCornerImage
import razerdp.basepopup.BasePopupWindow

/**
 * 店铺分享码：保存时把分享卡片交给调用方
 */
class PersonalSharePopupWindow(context: Context, private val onSave: (View) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupPersonalShareBinding

    init {
        setContentView(createPopupById(R.layout.popup_personal_share))
    }

    fun setShareInfo(name: String, imgUrl: String, qrCode: String, content: String): PersonalSharePopupWindow {
        binding.tvName.text = name
        // The avatar uses default_avatar as its placeholder, and the QR image uses
        // default_diagram.
        binding.ivAvatar.loadCircleImage(imgUrl, R.mipmap.default_avatar)
        binding.ivQrCode.loadRoundCornerImage(qrCode, placeholder = R.mipmap.default_diagram)
        binding.tvContent.text = content
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupPersonalShareBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        // The popup stays open after save, so the caller decides when to dismiss it.
        binding.tvSave.setOnClickListener { onSave(binding.clShare) }
    }
}
