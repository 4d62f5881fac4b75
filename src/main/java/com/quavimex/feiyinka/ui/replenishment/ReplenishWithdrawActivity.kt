/*
 * Shows the paged withdrawal log in a list with pull-to-refresh and load-more. initData requests a
 * page with default arguments, and the load-more listener asks for the next one with isRefresh
 * false. Each page arrives through withdrawLogLiveData, where page 1 replaces the list and any
 * later page is appended.
 */
package com.quavimex.feiyinka.ui.replenishment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.replenishment.ReplenishWithdrawAdapter
import com.quavimex.feiyinka.databinding.ActivityReplenishWithdrawBinding
import com.quavimex.feiyinka.vm.ReplenishViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.quickLoadMore
import com.quavimex.library.extension.singleTop

class ReplenishWithdrawActivity : ViewModelActivity<ReplenishViewModel,ActivityReplenishWithdrawBinding>(){
    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, ReplenishWithdrawActivity::class.java).singleTop())
        }
    }


    override val viewModel: ReplenishViewModel by viewModels()
    override fun createBinding(): ActivityReplenishWithdrawBinding = ActivityReplenishWithdrawBinding.inflate(layoutInflater)

    /**
     * Lazy, so initUI and the observer share one adapter instance.
     */
    val adapter: ReplenishWithdrawAdapter by lazy { ReplenishWithdrawAdapter() }

    override fun initUI(savedInstanceState: Bundle?) {
        with(binding) {
            rvWithdraw.adapter = adapter
            adapter.apply {
                val emptyView = LayoutInflater.from(this.context).inflate(R.layout.layout_empty_order, null)
                emptyView.findViewById<TextView>(R.id.tvCartNull).text = "暂无数据"
                setEmptyView(emptyView)
                loadMoreModule.setOnLoadMoreListener { loadMore() }
            }
            refreshLayout.setOnRefreshListener { onRefresh() }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.fetchWithdrawLog()

    }

    override fun initObserver() {
        super.initObserver()
        viewModel.withdrawLogLiveData.observe(this){
            with(adapter) {
                // A page numbered 1 means a first load or a refresh, so the old rows are dropped
                // first. Other pages are added after the rows already shown.
                if (it.current == 1) {
                    data.clear()
                }
                data.addAll(it.records)
                quickLoadMore(it)
            }
            // The refresh indicator is closed for every page, including load-more pages where no
            // refresh was running.
            binding.refreshLayout.finishRefresh()

        }
    }

    private fun loadMore(){
        viewModel.fetchWithdrawLog(isRefresh = false)
    }
    /**
     * Pull-to-refresh reuses initData, which calls fetchWithdrawLog with its default arguments.
     */
    private fun onRefresh(){
        initData()
    }
}
