/*
 * Shows the titled list layout with the title 积分兑换 and nothing more: it attaches no adapter and
 * issues no request, so the list stays empty. The CateViewModel is held for the base class.
 */
package com.quavimex.feiyinka.ui.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.CateViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 积分兑换. No request serves the points goods, so the list stays empty.
 */
class ExchangeAreaActivity : ViewModelActivity<CateViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExchangeAreaActivity::class.java))
        }
    }

    override val viewModel: CateViewModel by viewModels()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("积分兑换")
    }
}
