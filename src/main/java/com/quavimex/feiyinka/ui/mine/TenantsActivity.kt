/*
 * Tenants screen whose only shown work is asking MineViewModel for the shop application list of
 * the stored mobile number when data initialises. The observer and UI hooks only call their base
 * versions.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTenantsBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.singleTop

class TenantsActivity : ViewModelActivity<MineViewModel,ActivityTenantsBinding>() {

    override val viewModel: MineViewModel by viewModels()

    override fun initData() {
        super.initData()
        // A null mobile is sent as an empty string, so the request is still made.
        viewModel.shopApplyList(Constant.mobile?:"")
    }

    override fun initObserver() {
        super.initObserver()
    }

    override fun initUI(savedInstanceState: Bundle?) {
        super.initUI(savedInstanceState)
    }

    override fun createBinding(): ActivityTenantsBinding? = ActivityTenantsBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after the base handling, so back always ends with finish() on this activity.
        this.finish()
    }

    companion object {
        /**
         * Launches this screen with the Intent passed through the singleTop extension.
         */
        fun start(context: Context){
            context.startActivity(Intent(context,TenantsActivity::class.java).singleTop())
        }
    }
}
