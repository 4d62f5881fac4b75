/*
 * Lists the user's orders filtered by the status passed at start, with pull-to-refresh and
 * load-more. Both go through OrderViewModel.loadOrderList, where true restarts from the first page
 * and false fetches the next one. The orderListLiveData observer either replaces the adapter data
 * or appends to it. Row buttons act on their visible label: they open payment, refund, logistics
 * or review screens, or they call cancelOrder or receiveOrder. Each of those two calls is followed
 * by a full reload.
 */
package com.quavimex.feiyinka.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.order.OrderAdapter
import com.quavimex.feiyinka.databinding.ActivityMyOrderBinding
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.ui.sale.RequestRefundActivity
import com.quavimex.feiyinka.ui.sale.ReturnAfterSaleActivity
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
    /**
     * The int extra becomes the request string: 0 (all) maps to "" and any other value to its
     * digits. For example, 3 becomes "3".
     */
    private val status by lazy { intent.getIntExtra(EXTRA_KEY, 0).let { if (it == 0) "" else it.toString() } }

    override fun createBinding() = ActivityMyOrderBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvOrder.adapter = adapter
        // Rows whose order has no id ignore the tap.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).id?.let { OrderDetailActivity.start(this, it) }
        }
        // 行内按钮按其文字行事，同订单详情
        adapter.setOnItemChildClickListener { _, view, position ->
            val order = adapter.getItem(position)
            // Every button action needs the order id, so a row without one does nothing.
            val id = order.id ?: return@setOnItemChildClickListener
            // The match is on the exact button text, so any change to a label in the adapter must
            // be made here too, or that button stops responding. For 去付款 the deadline is now plus
            // payEndTimeStr read as milliseconds. A value that is not a number adds 0, so the
            // deadline becomes the current time.
            when ((view as TextView).text) {
                "去付款" -> PaymentCenterActivity.startOrder(
                    this, OrderPay(mutableListOf(id), "1"), order.paymentPrice ?: "",
                    System.currentTimeMillis() + (order.payEndTimeStr.toLongOrNull() ?: 0)
                )
                "取消订单" -> viewModel.cancelOrder(id)
                "催发货" -> showMessage("催发货成功")
                "待提货" -> showMessage("请到指定门店提货")
                "确认收货" -> viewModel.receiveOrder(id)
                "查看物流" -> order.logisticsId?.let { LogisticsDetailsActivity.start(this, id, it) }
                "申请退款" -> RequestRefundActivity.start(this, id, order.paymentPrice ?: "")
                "申请售后" -> ReturnAfterSaleActivity.start(this)
                "晒单评价" -> if (order.listOrderItem.size == 1) {
                    // With exactly one item the review screen opens directly for it; with two or
                    // more the item picker opens.
                    PostReviewActivity.start(this, order.listOrderItem[0])
                } else {
                    ToEvaluateActivity.start(this, id)
                }
            }
        }
        // Load-more asks for the next page under the same status filter.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadOrderList(status, false) }
        // Pull-to-refresh restarts from the first page.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadOrderList(status, true) }
    }

    override fun initObserver() {
        viewModel.orderListLiveData.observe(this) {
            // pages holds the number of the page just loaded
            if (it.pages == 1) adapter.data.clear()
            // Records are appended, so a first page lands in the list just cleared and later pages
            // extend it.
            adapter.data.addAll(it.records)
            // The library helper takes the whole page result; the load-more state is decided
            // inside it.
            adapter.quickLoadMore(it)
            // Called on every result, including load-more pages, so a refresh spinner never stays
            // open.
            binding.refreshLayout.finishRefresh()
        }
        // After a cancel or a receipt the list reloads from page one, so the order's new status
        // and its place in the filter are shown.
        viewModel.cancelResultLiveData.observe(this) { viewModel.loadOrderList(status, true) }
        viewModel.receiveResultLiveData.observe(this) { viewModel.loadOrderList(status, true) }
    }

    override fun initData() {
        // The first load uses refresh mode so the adapter starts from page one.
        viewModel.loadOrderList(status, true)
    }
}
