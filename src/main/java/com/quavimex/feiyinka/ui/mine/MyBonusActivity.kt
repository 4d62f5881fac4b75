/*
 * Shows the withdrawable and total dividends above a list of dividend records. fetchMyDividend
 * fills dividend, which drives the two amounts. fetchDividendPage(true) fills bonusPage, whose
 * records replace the list.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityMyBonusBinding
import com.quavimex.feiyinka.entity.mine.BonusEntity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 我的分红：待提取分红与分红记录
 */
class MyBonusActivity : ViewModelActivity<MineViewModel, ActivityMyBonusBinding>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * Each row shows the amount over the time it was created.
     */
    private val adapter by lazy { TextItemAdapter<BonusEntity> { it.amount to it.createTime } }

    override fun createBinding() = ActivityMyBonusBinding.inflate(layoutInflater)

    override fun initObserver() {
        binding.rvBonus.adapter = adapter
        viewModel.dividend.observe(this) {
            // Missing amounts show as 0.00 in both fields.
            binding.tvDividend.text = it.withdrawableDividend ?: "0.00"
            binding.tvTotal.text = "累计分红：${it.totalDividend ?: "0.00"}"
        }
        viewModel.bonusPage.observe(this) { adapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.fetchMyDividend()
        viewModel.fetchDividendPage(true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyBonusActivity::class.java).singleTop())
        }
    }
}
