/*
 * Runs the red-packet draw screen on PackedViewModel. initData loads the activity goods and the
 * remaining-chance flag. draw() uses both to choose between the get-a-chance popup, a toast and a
 * real draw. A draw result writes the amount and stores it in wonAmount, then asks for the chance
 * flag again. When that flag arrives, the stored amount is shown in the price popup and cleared.
 * The popup's own button calls draw() again.
 */
package com.quavimex.feiyinka.ui.packet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityBuyRedPacketBinding
import com.quavimex.feiyinka.popup.PacketPricePopupWindow
import com.quavimex.feiyinka.popup.ToReceivePopupWindow
import com.quavimex.feiyinka.vm.PackedViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 抢红包: whether a draw is left, and a draw on the activity goods showing the amount won.
 */
class BuyRedPacketActivity : ViewModelActivity<PackedViewModel, ActivityBuyRedPacketBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BuyRedPacketActivity::class.java))
        }
    }

    override val viewModel: PackedViewModel by viewModels()

    /**
     * The popup's callback runs another draw, so a user can keep drawing from the popup.
     */
    private val pricePopup by lazy { PacketPricePopupWindow(this) { draw() } }
    // 看视频广告领机会：广告服务不在此程序中，领取按钮只停下转动
    private val toReceivePopup by lazy { ToReceivePopupWindow(this) {} }
    // 抽中的金额，等剩余机会刷新后在弹窗中显示
    private var wonAmount: String? = null

    override fun createBinding() = ActivityBuyRedPacketBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvDraw.setOnClickListener { draw() }
    }

    /**
     * The checks run in this order: chance flag, then goods, then the draw request.
     */
    private fun draw() {
        val spuId = viewModel.goodsDetailLiveData.value?.id
        when {
            // `!= true` treats a flag not yet loaded (null) the same as no chances, so the
            // get-a-chance popup opens.
            viewModel.redPacketRestCountLiveData.value != true -> toReceivePopup.startRotateAnimation().showPopupWindow()
            spuId == null -> showMessage("暂无活动商品")
            else -> viewModel.drawRedPacket(spuId)
        }
    }

    override fun initObserver() {
        viewModel.redPacketRestCountLiveData.observe(this) {
            binding.tvRestCount.text = if (it) "可以抢红包" else "暂无抢红包机会"
            // Only a count refresh that follows a draw shows the popup. The second argument is 1
            // when chances remain and 0 otherwise. For example, winning "5.20" with chances left
            // calls showPrice("￥5.20", 1).
            wonAmount?.let { amount -> pricePopup.showPrice("￥$amount", if (it) 1 else 0).showPopupWindow() }
            // Clearing it means a later refresh without a new draw does not show the popup again.
            wonAmount = null
        }
        viewModel.drawRedPacketLiveData.observe(this) {
            if (it != null) {
                binding.tvAmount.text = "￥${it.amount.orEmpty()}"
                wonAmount = it.amount.orEmpty()
                // The popup is not shown here. This refresh leads into the count observer above,
                // which shows it.
                viewModel.getUserRedPacketRestCount()
            }
        }
    }

    override fun initData() {
        viewModel.getActivityGood()
        viewModel.getUserRedPacketRestCount()
    }
}
