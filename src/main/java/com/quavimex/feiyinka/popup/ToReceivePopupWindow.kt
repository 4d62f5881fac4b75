/*
 * Shows a red-packet prompt with a spinning image, which the caller starts through
 * startRotateAnimation once the view is bound. Closing and receiving both stop the spin. Closing
 * also dismisses, while receiving calls confirmCallback with an empty string and leaves the popup
 * open.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupToReceiveBinding
import razerdp.basepopup.BasePopupWindow

class ToReceivePopupWindow(context: Context, private val confirmCallback: (String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupToReceiveBinding

    private fun stopAnimationAndDismiss(v: View) {
        binding.ivRotate.clearAnimation()
        dismiss()
    }

    private fun onRedPacketClick(v: View) {
        binding.ivRotate.clearAnimation()
        confirmCallback.invoke("")
    }

    val rotateAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    fun startRotateAnimation(): ToReceivePopupWindow {
        binding.tvContent.text = "看视频广告\n领红包机会"
        // A linear interpolator keeps the rotation at a constant speed, with no speeding up or
        // slowing down.
        rotateAnimation.interpolator = LinearInterpolator()
        binding.ivRotate.startAnimation(rotateAnimation)
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupToReceiveBinding.bind(contentView)
        binding.ivClose.setOnClickListener(::stopAnimationAndDismiss)
        binding.tvReceive.setOnClickListener(::onRedPacketClick)
    }

    init {
        setBackground(R.color.B_00_B3)
        // Tapping outside does not close it, so the close icon is the way to dismiss it and stop
        // the animation.
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_to_receive))
    }

}
