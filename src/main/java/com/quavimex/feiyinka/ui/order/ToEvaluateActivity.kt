/*
 * Lists the items of one order so the user can pick one to review. The order id from EXTRA_DATA is
 * passed to fetchOrderInfo. The orderDetailLiveData observer loads that order's item list into the
 * adapter, and tapping an item opens PostReviewActivity for it.
 */
package com.quavimex.feiyinka.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.order.OrderProductAdapter
import com.quavimex.feiyinka.databinding.ActivityToEvaluateBinding
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.extension.singleTop

/**
 * 评价晒单：订单中的商品，点选一件去评价
 */
class ToEvaluateActivity : ViewModelActivity<OrderViewModel, ActivityToEvaluateBinding>() {
    companion object {
        fun start(context: Context, orderId: String) {
            context.startActivity(Intent(context, ToEvaluateActivity::class.java).putExtra(EXTRA_DATA, orderId).singleTop())
        }
    }

    override val viewModel: OrderViewModel by viewModels()
    private val adapter by lazy { OrderProductAdapter() }

    override fun createBinding() = ActivityToEvaluateBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvGoods.adapter = adapter
        // The tapped GoodsEntity itself is passed on, so the review screen needs no further fetch.
        adapter.setOnItemClickListener { _, _, position -> PostReviewActivity.start(this, adapter.getItem(position)) }
    }

    override fun initObserver() {
        // Each new detail replaces the whole list rather than adding to it.
        viewModel.orderDetailLiveData.observe(this) { adapter.setList(it?.listOrderItem) }
    }

    override fun initData() {
        // Without the extra nothing is fetched and the list stays empty.
        intent.getStringExtra(EXTRA_DATA)?.let { viewModel.fetchOrderInfo(it) }
    }
}
