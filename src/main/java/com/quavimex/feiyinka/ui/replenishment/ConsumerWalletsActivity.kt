/*
 * Shows the consumer wallet balance and a list of replenishment goods, both loaded through
 * ReplenishViewModel in initData. The withdraw button passes the current balance to the withdrawal
 * screen. The record button and goods taps open their own screens. A ReplenishEvent on LiveDataBus
 * reruns initData, which reloads both the balance and the first page of goods.
 */
package com.quavimex.feiyinka.ui.replenishment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityConsumerWalletsBinding
import com.quavimex.feiyinka.entity.replenishment.OffsetFavGoodsEntity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.ReplenishViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.ReplenishEvent
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.singleTop

/**
 * 消费钱包：余额、提现与提现记录，下方是可购的补货商品
 */
class ConsumerWalletsActivity : ViewModelActivity<ReplenishViewModel, ActivityConsumerWalletsBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ConsumerWalletsActivity::class.java).singleTop())
        }
    }

    override val viewModel: ReplenishViewModel by viewModels()
    /**
     * A row pairs the goods name with its formatted sales price. A goods item with no price gets
     * null as the second value.
     */
    private val goodsAdapter by lazy { TextItemAdapter<OffsetFavGoodsEntity> { it.name to it.salesPrice?.currency() } }

    override fun createBinding() = ActivityConsumerWalletsBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvWithdraw.setOnClickListener {
            // If the wallet has not loaded yet, "0.00" is passed as the balance.
            PinUpWithdrawActivity.start(this, viewModel.walletLiveData.value?.restAmount ?: "0.00")
        }
        binding.tvWithdrawRecord.setOnClickListener { ReplenishWithdrawActivity.start(this) }
        binding.rvGoods.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { _, _, position ->
            goodsAdapter.getItem(position).spuId?.let { ReplenishGoodsDetailActivity.start(this, it) }
        }
    }

    override fun initObserver() {
        // A null restAmount is shown as "0.00" run through the same currency formatting.
        viewModel.walletLiveData.observe(this) { binding.tvBalance.text = (it.restAmount ?: "0.00").currency() }
        // Each page replaces the list, so only the page just fetched is shown.
        viewModel.pagedFavGoodsLiveData.observe(this) { goodsAdapter.setList(it.records) }
        // 提现成功后刷新余额
        LiveDataBus.toObserve(ReplenishEvent::class.java).observe(this) { initData() }
    }

    override fun initData() {
        viewModel.fetchStatisticsMyWallet()
        // The first argument is empty and true requests the first page.
        viewModel.fetchOffsetFavGoods("", true)
    }
}
