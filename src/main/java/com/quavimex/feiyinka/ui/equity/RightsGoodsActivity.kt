/*
 * Shows the rights goods in a QualifyGoodsAdapter list. initUI attaches the adapter, initObserver
 * listens to goodsLiveData, and initData calls fetchRightGoodsList. The records of each page that
 * arrives fill the list.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.goods.QualifyGoodsAdapter
import com.quavimex.feiyinka.databinding.ActivityRightsGoodsBinding
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * Description: 权益商品
 */
class RightsGoodsActivity : ViewModelActivity<EquityViewModel, ActivityRightsGoodsBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RightsGoodsActivity::class.java).singleTop())
        }
    }

    override val viewModel: EquityViewModel by viewModels()
    private val adapter by lazy { QualifyGoodsAdapter() }

    override fun createBinding() = ActivityRightsGoodsBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvGoods.adapter = adapter
    }

    override fun initObserver() {
        // Each emission replaces the whole list with that page's records instead of appending
        // them, so only the latest page is ever on screen.
        viewModel.goodsLiveData.observe(this) { adapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.fetchRightGoodsList()
    }
}
