/*
 * Shows a red packet reward amount over a background color resource, and outside taps do not
 * dismiss it. Callers call showPrice after construction to fill in the price and remaining chances
 * and to start the rotation. Both close and pick-again stop that rotation before dismissing, and
 * pick-again also runs the confirm callback with an empty string.
 */
package com.quavimex.feiyinka.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.PopupPacketPriceBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 开红包
 */

class PacketPricePopupWindow(context: Context, private val confirm: (String) -> Unit) : BasePopupWindow(context) {

    private val animation: Animation

    init {
        setBackground(R.color.B_00_B3)
        setOutSideDismiss(false)
        setContentView(createPopupById(R.layout.popup_packet_price))
        // Loaded once in init and reused by every showPrice call, which sets its interpolator
        // again each time.
        animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
    }

    private fun onCloseClick(view: View) {
        binding.ivRotate.clearAnimation()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        confirm("")
        binding.ivRotate.clearAnimation()
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun showPrice(price: String, num: Int): PacketPricePopupWindow {
        binding.tvPrice.text = price
        binding.tvTips.text = "红包奖励将会在24小时内汇至您的账户钱包，\n请注意查收！您还有${num}次抢红包机会！"
        animation.interpolator = LinearInterpolator() //设置匀速旋转
        binding.ivRotate.startAnimation(animation)

        // With num 3 the pick-again icon is shown; with 0 it is hidden and only close remains. Any
        // other nonzero value, including a negative one, also shows it.
        binding.ivPickUpAgain.visibility = if (num != 0) View.VISIBLE else View.GONE

        return this
    }

    private lateinit var binding: PopupPacketPriceBinding
    override fun onViewCreated(contentView: View) {
        binding = PopupPacketPriceBinding.bind(contentView)

        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.ivPickUpAgain.setOnClickListener { onConfirmClick(it) }
    }
}
