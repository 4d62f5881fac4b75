/*
 * Inflates its layout and holds an EquityViewModel, with no listeners or requests of its own. It
 * is opened through the navigator in its companion, whose start wraps the intent with the
 * singleTop extension.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityEquityWithdrawalHistoryBinding
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * Description: 提现记录
 */
class EquityWithdrawalHistoryActivity : ViewModelActivity<EquityViewModel, ActivityEquityWithdrawalHistoryBinding>() {
    companion object {
        val navigator = Navigator()
    }

    /**
     * Navigator holds no state, so all callers can share the single companion instance.
     */
    class Navigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, EquityWithdrawalHistoryActivity::class.java).singleTop())
        }
    }

    override val viewModel: EquityViewModel by viewModels()

    override fun createBinding() = ActivityEquityWithdrawalHistoryBinding.inflate(layoutInflater)
}
