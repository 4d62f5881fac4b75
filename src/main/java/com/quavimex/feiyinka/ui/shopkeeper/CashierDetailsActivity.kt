/*
 * Shows this month's cashier totals, one row per day, and swaps in one day's receipts when a row
 * is tapped. Both lists share one RecyclerView. initData requests the month, and the day observer
 * fills dayAdapter. A day tap asks the view model for that day, and the detail observer fills
 * detailAdapter and installs it. The back callback checks which adapter is installed, so back from
 * the receipts returns to the days instead of closing the screen.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierContent
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierEntity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 收银明细
 */
class CashierDetailsActivity : ViewModelActivity<ShopkeeperViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CashierDetailsActivity::class.java))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    // 本月每天的合计；点一天换成当天的收款明细，返回回到每天
    private val dayAdapter by lazy {
        // Each row is a title and text pair. The day row's title is the entity's time, which the
        // click handler passes back as the day to load.
        TextItemAdapter<OrderCashierEntity> { it.time to "收款 ${it.amount.orEmpty()}  ${it.orderNum.orEmpty()} 笔" }
    }
    private val detailAdapter by lazy {
        TextItemAdapter<OrderCashierContent> { it.orderNo to "${it.amount.orEmpty()}  ${it.createTime.orEmpty()}" }
    }

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("收银明细")
        binding.rv.adapter = dayAdapter
        // Rows with a null time are ignored, so no detail request is made for them.
        dayAdapter.setOnItemClickListener { _, _, position ->
            dayAdapter.getItem(position).time?.let { viewModel.cashierSubsidiary(it, true) }
        }
        onBackPressedDispatcher.addCallback(this) {
            // The reference comparison works because each adapter is created once by lazy and
            // reused.
            if (binding.rv.adapter == detailAdapter) binding.rv.adapter = dayAdapter else finish()
        }
    }

    override fun initObserver() {
        viewModel.cashierDaySubsidiaryLiveData.observe(this) { dayAdapter.setList(it.records) }
        viewModel.cashierSubsidiaryLiveData.observe(this) {
            detailAdapter.setList(it.records)
            binding.rv.adapter = detailAdapter
        }
    }

    override fun initData() {
        // The month key is a four-digit year, a dash and a two-digit month, taken from the device
        // clock.
        viewModel.cashierDaySubsidiary(SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Date()), true)
    }
}
