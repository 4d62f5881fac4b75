package com.quavimex.feiyinka.ui.packet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityBuyRedPacketBinding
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

    override fun createBinding() = ActivityBuyRedPacketBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvDraw.setOnClickListener {
            val spuId = viewModel.goodsDetailLiveData.value?.id
            when {
                viewModel.redPacketRestCountLiveData.value != true -> showMessage("暂无抢红包机会")
                spuId == null -> showMessage("暂无活动商品")
                else -> viewModel.drawRedPacket(spuId)
            }
        }
    }

    override fun initObserver() {
        viewModel.redPacketRestCountLiveData.observe(this) {
            binding.tvRestCount.text = if (it) "可以抢红包" else "暂无抢红包机会"
        }
        viewModel.drawRedPacketLiveData.observe(this) {
            if (it != null) {
                binding.tvAmount.text = "￥${it.amount.orEmpty()}"
                viewModel.getUserRedPacketRestCount()
            }
        }
    }

    override fun initData() {
        viewModel.getActivityGood()
        viewModel.getUserRedPacketRestCount()
    }
}
