/*
 * Hosts ShopkeeperCenterFragment in R.id.container.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityShopkeeperCenterBinding
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 商家中心: hosts [ShopkeeperCenterFragment].
 */
class ShopkeeperCenterActivity : ViewModelActivity<ShopkeeperViewModel, ActivityShopkeeperCenterBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShopkeeperCenterActivity::class.java))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityShopkeeperCenterBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, ShopkeeperCenterFragment())
                .commit()
        }
    }
}
