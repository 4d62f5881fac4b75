/*
 * Offers two links: one opens TransferOfPointsActivity and the other opens
 * TransferRecordsEquityActivity, each through its navigator object. The screen loads no data
 * itself; the EquityViewModel is held for the base class.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityEquityIntegralBinding
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * Description: 权益积分
 */
class EquityIntegralActivity : ViewModelActivity<EquityViewModel, ActivityEquityIntegralBinding>() {
    /**
     * Like the other equity screens, start passes the intent through the singleTop extension.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EquityIntegralActivity::class.java).singleTop())
        }
    }

    override val viewModel: EquityViewModel by viewModels()

    override fun createBinding() = ActivityEquityIntegralBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvTransfer.setOnClickListener { TransferOfPointsActivity.navigator.start(this) }
        binding.tvRecords.setOnClickListener { TransferRecordsEquityActivity.navigator.start(this) }
    }
}
