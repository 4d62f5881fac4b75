package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.ShopCustomerViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 用户管理
 */
class UserManagementActivity : ViewModelActivity<ShopCustomerViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, UserManagementActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    override val viewModel by viewModels<ShopCustomerViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("用户管理")
    }
}
