/*
 * Hosts a TransferRecordsEquityFragment, created with argument 0, in R.id.container; the activity
 * itself loads nothing. It is opened through the navigator in its companion, which wraps the
 * intent with the singleTop extension.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityTransferRecordsEquityBinding
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * Description: 积分转让记录，承载 TransferRecordsEquityFragment
 */
class TransferRecordsEquityActivity : ViewModelActivity<EquityViewModel, ActivityTransferRecordsEquityBinding>() {
    companion object {
        val navigator = Navigator()
    }

    class Navigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, TransferRecordsEquityActivity::class.java).singleTop())
        }
    }

    override val viewModel: EquityViewModel by viewModels()

    override fun createBinding() = ActivityTransferRecordsEquityBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // The fragment is added only on a fresh start. After recreation the FragmentManager
        // restores the existing fragment, and replacing it here would throw that restored one
        // away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TransferRecordsEquityFragment.navigator.newInstance(0))
                .commit()
        }
    }
}
