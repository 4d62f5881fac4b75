package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 收银明细
 */
class CashierDetailsActivity : ViewModelActivity<ShopkeeperViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CashierDetailsActivity::class.java))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("收银明细")
    }
}
