package com.quavimex.feiyinka.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.order.OrderAdapter
import com.quavimex.feiyinka.databinding.ActivityMyOrderBinding
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_KEY
import com.quavimex.library.extension.quickLoadMore
import com.quavimex.library.extension.singleTop

/**
 * 我的订单：status 0 为全部，1 待付款，2 待发货，3 待收货，4 待评价
 */
class MyOrderActivity : ViewModelActivity<OrderViewModel, ActivityMyOrderBinding>() {
    companion object {
        fun start(context: Context, status: Int = 0) {
            context.startActivity(Intent(context, MyOrderActivity::class.java).putExtra(EXTRA_KEY, status).singleTop())
        }
    }

    override val viewModel: OrderViewModel by viewModels()
    private val adapter by lazy { OrderAdapter() }
    private val status by lazy { intent.getIntExtra(EXTRA_KEY, 0).let { if (it == 0) "" else it.toString() } }

    override fun createBinding() = ActivityMyOrderBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvOrder.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).id?.let { OrderDetailActivity.start(this, it) }
        }
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadOrderList(status, false) }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadOrderList(status, true) }
    }

    override fun initObserver() {
        viewModel.orderListLiveData.observe(this) {
            // pages holds the number of the page just loaded
            if (it.pages == 1) adapter.data.clear()
            adapter.data.addAll(it.records)
            adapter.quickLoadMore(it)
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun initData() {
        viewModel.loadOrderList(status, true)
    }
}
