/*
 * Opens the shared title-plus-list layout with the title 赚佣金. No adapter is attached and no data
 * is requested here.
 */
package com.quavimex.feiyinka.ui.punch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 赚佣金
 */
class EarnCommissionActivity : ViewModelActivity<MineViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EarnCommissionActivity::class.java))
        }
    }

    /**
     * The MineViewModel instance is created but nothing here calls it.
     */
    override val viewModel by viewModels<MineViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("赚佣金")
    }
}
