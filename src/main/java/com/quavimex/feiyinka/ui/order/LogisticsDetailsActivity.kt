/*
 * Shows the delivery tracking for one order. The start helper puts the order id under EXTRA_ID and
 * a logistics id under EXTRA_DATA. initData sends the order id to OrderViewModel.fetchLogistics.
 * The logisticsLiveData observer then fills the carrier line, the tracking-number line and the
 * tracking list.
 */
package com.quavimex.feiyinka.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.order.LogisticsAdapter
import com.quavimex.feiyinka.databinding.ActivityLogisticsDetailsBinding
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import com.quavimex.library.extension.singleTop

/**
 * 查看物流
 */
class LogisticsDetailsActivity : ViewModelActivity<OrderViewModel, ActivityLogisticsDetailsBinding>() {
    companion object {
        /**
         * orderId is the value initData reads back and fetches with.
         */
        fun start(context: Context, orderId: String, logisticsId: String) {
            context.startActivity(
                Intent(context, LogisticsDetailsActivity::class.java)
                    .putExtra(EXTRA_ID, orderId).putExtra(EXTRA_DATA, logisticsId).singleTop()
            )
        }
    }

    override val viewModel: OrderViewModel by viewModels()
    private val adapter by lazy { LogisticsAdapter() }

    override fun createBinding() = ActivityLogisticsDetailsBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvLogistics.adapter = adapter
    }

    override fun initObserver() {
        viewModel.logisticsLiveData.observe(this) {
            // A null emission keeps whatever header and list are already shown instead of clearing
            // them.
            if (it == null) return@observe
            // A missing name or number leaves just the label, e.g. "配送方式：" with nothing after it.
            binding.tvLogisticsName.text = "配送方式：${it.logisticsName ?: ""}"
            binding.tvLogisticsNo.text = "快递单号：${it.logisticsNo ?: ""}"
            adapter.setList(it.list)
        }
    }

    override fun initData() {
        // Without an EXTRA_ID extra nothing is fetched and the screen keeps its empty layout.
        intent.getStringExtra(EXTRA_ID)?.let { viewModel.fetchLogistics(it) }
    }
}
