/*
 * Lists the user's after-sale applications. An inline BaseQuickAdapter binds each
 * AfterApplicationEntity to item_after_sale, showing order number, status text and the formatted
 * refund amount. initData requests funds with an empty argument, and each fundsLiveData result
 * replaces the list. While the list is empty a reused empty-order view says 暂无售后记录.
 */
package com.quavimex.feiyinka.ui.sale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityReturnAfterSaleBinding
import com.quavimex.feiyinka.entity.sale.AfterApplicationEntity
import com.quavimex.feiyinka.vm.AfterSaleViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.singleTop

/**
 * 退换/售后：售后申请列表
 */
class ReturnAfterSaleActivity : ViewModelActivity<AfterSaleViewModel, ActivityReturnAfterSaleBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ReturnAfterSaleActivity::class.java).singleTop())
        }
    }

    override val viewModel: AfterSaleViewModel by viewModels()
    /**
     * The adapter is built when the activity object is constructed, not lazily. It only needs the
     * layout id, so it does not wait for the binding.
     */
    private val adapter = object : BaseQuickAdapter<AfterApplicationEntity, BaseViewHolder>(R.layout.item_after_sale) {
        override fun convert(holder: BaseViewHolder, item: AfterApplicationEntity) {
            // A null order number shows just the label. A null refundAmount skips formatting and
            // passes null text.
            holder.setText(R.id.tvOrderNo, "订单编号：${item.orderNo ?: ""}")
                .setText(R.id.tvStatus, item.statusDesc)
                .setText(R.id.tvAmount, item.refundAmount?.currency())
        }
    }

    override fun createBinding() = ActivityReturnAfterSaleBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvAfterSale.adapter = adapter
        // The empty view is inflated with no parent, and the label inside the shared empty-order
        // layout is replaced.
        adapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_order, null).apply {
            findViewById<TextView>(R.id.tvCartNull).text = "暂无售后记录"
        })
    }

    override fun initObserver() {
        // Each result replaces the list wholesale.
        viewModel.fundsLiveData.observe(this) { adapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.orderFunds("")
    }
}
