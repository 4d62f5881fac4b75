/*
 * Shows today's and this month's business figures as two rows. Requests run one after another:
 * initData asks for "day". Each result is labelled by the current row count and appended, and the
 * next period is requested only if one remains. Each row shows revenue, orders and visitors.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.shopkeeper.BusinessAnalysisEntity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 营业分析
 */
class BusinessAnalysisActivity : ViewModelActivity<ShopkeeperViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BusinessAnalysisActivity::class.java))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    // 今日、本月依次请求，结果按到达顺序成行
    private val periods = listOf("day" to "今日", "month" to "本月")
    private val adapter by lazy {
        // The period label becomes the row title, and the second value holds the three figures.
        TextItemAdapter<Pair<String, BusinessAnalysisEntity>> { (period, data) ->
            period to "营业额 ${data.income.orEmpty()}  订单 ${data.order.orEmpty()}  访客 ${data.visitors.orEmpty()}"
        }
    }

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("营业分析")
        binding.rv.adapter = adapter
    }

    override fun initObserver() {
        viewModel.businessAnalysisLiveData.observe(this) {
            // The row count selects the label. The first result finds 0 rows and is labelled 今日,
            // the second finds 1 and is labelled 本月.
            adapter.addData(periods[adapter.data.size].second to it)
            // After adding, the new row count points at the next period. After the first result
            // that is "month", which is requested. After the second, getOrNull(2) is null and the
            // chain stops.
            periods.getOrNull(adapter.data.size)?.let { (flag, _) -> viewModel.findBusinessAnalysis(flag) }
        }
    }

    override fun initData() {
        // Starts the chain with "day". Later requests come from the observer.
        viewModel.findBusinessAnalysis(periods[0].first)
    }
}
