/*
 * Shows the user's total points. getPersonalCenterWallet loads the personal wallet into
 * personalWallet, and the observer writes its totalIntegral to the screen.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityLineIntegralBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 我的积分
 */
class LineIntegralActivity : ViewModelActivity<MineViewModel, ActivityLineIntegralBinding>() {

    override val viewModel: MineViewModel by viewModels()

    override fun createBinding() = ActivityLineIntegralBinding.inflate(layoutInflater)

    override fun initObserver() {
        // A null totalIntegral shows as 0 instead of as empty text.
        viewModel.personalWallet.observe(this) { binding.tvIntegral.text = it.totalIntegral ?: "0" }
    }

    override fun initData() {
        viewModel.getPersonalCenterWallet()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LineIntegralActivity::class.java).singleTop())
        }
    }
}
