/*
 * Shows a red packet that the user taps to open. The open icon runs an animation loaded when the
 * view is created. A tap calls confirm with an empty string, dismisses the popup, then starts the
 * packet sound. Callers must assign confirm before any tap, since it is lateinit.
 */
package com.quavimex.feiyinka.popup

import android.app.Dialog
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupOpenRedPacketBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 开红包
 */

class OpenRedPacketPopupWindow protected constructor() : BasePopupWindow(null as Dialog?) {

    lateinit var confirm: (String) -> Unit

    private fun onOpenClick(mediaPlayer: MediaPlayer, view: View) {
        confirm("")
        dismiss()

        mediaPlayer.start()
    }

    private lateinit var binding: PopupOpenRedPacketBinding
    override fun onViewCreated(contentView: View) {
        // Created once per view creation and captured by the click listener, so every tap reuses
        // this same player.
        val mediaPlayer = MediaPlayer.create(context, R.raw.packet)
        binding = PopupOpenRedPacketBinding.bind(contentView)
        binding.ivOpen.setOnClickListener { onOpenClick(mediaPlayer, it) }

        // 加载动画资源
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_advertising)
        // 设置动画
        binding.ivOpen.animation = animation
        // 开始动画
        animation.start()
    }
}
