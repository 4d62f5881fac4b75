/*
 * Shows the account balance and withdrawal history using two view models. SetViewModel's
 * payPasswordInfo supplies the balance, and MineViewModel's withdrawals supplies the records. The
 * withdraw button passes the current balance to WithdrawalActivity, and a RedPacketEvent reruns
 * initData to reload both.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.mine.WithdrawalsRecordAdapter
import com.quavimex.feiyinka.databinding.ActivityMyBalanceBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.RedPacketEvent
import com.quavimex.library.extension.singleTop

/**
 * 我的账户：余额、提现与提现记录
 */
class MyBalanceActivity : ViewModelActivity<MineViewModel, ActivityMyBalanceBinding>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * A separate view model scoped to this activity, alongside viewModel.
     */
    private val setViewModel by viewModels<SetViewModel>()
    private val adapter by lazy { WithdrawalsRecordAdapter() }

    override fun createBinding() = ActivityMyBalanceBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rvRecord.adapter = adapter
        binding.tvWithdraw.setOnClickListener {
            // Before payPasswordInfo has a value, the withdrawal page opens with 0.00.
            WithdrawalActivity.start(this, setViewModel.payPasswordInfo.value?.restAmount ?: "0.00")
        }
    }

    override fun initObserver() {
        setViewModel.payPasswordInfo.observe(this) { binding.tvBalance.text = it.restAmount }
        viewModel.withdrawals.observe(this) { adapter.setList(it.records) }
        // 提现成功后刷新
        LiveDataBus.toObserve(RedPacketEvent::class.java).observe(this) { initData() }
    }

    override fun initData() {
        setViewModel.getSetPayPassword()
        // The same true argument is passed on every reload, because reloads go through initData.
        viewModel.fetchWithdrawLogList(true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyBalanceActivity::class.java).singleTop())
        }
    }
}
