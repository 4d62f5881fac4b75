/*
 * Inflates its layout and holds an EquityViewModel, but sets no listeners and requests nothing.
 * start passes the intent through the library's singleTop extension before launching it.
 */
package com.quavimex.feiyinka.ui.equity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityEntitlementRedPacketsBinding
import com.quavimex.feiyinka.vm.EquityViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * Description: 权益红包
 */
class EntitlementRedPacketsActivity : ViewModelActivity<EquityViewModel, ActivityEntitlementRedPacketsBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EntitlementRedPacketsActivity::class.java).singleTop())
        }
    }

    override val viewModel: EquityViewModel by viewModels()

    override fun createBinding() = ActivityEntitlementRedPacketsBinding.inflate(layoutInflater)
}
