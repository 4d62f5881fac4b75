/*
 * Settings screen with three actions: open the payment-password screen, open the about screen, or
 * log out. Logging out calls SetViewModel.logout, clears the stored token and closes the screen.
 */
package com.quavimex.feiyinka.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivitySetBinding
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.singleTop

/**
 * 设置
 */
class SetActivity : ViewModelActivity<SetViewModel, ActivitySetBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SetActivity::class.java).singleTop())
        }
    }

    override val viewModel: SetViewModel by viewModels()

    override fun createBinding() = ActivitySetBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvPayPassword.setOnClickListener { PaymentPasswordActivity.start(this) }
        binding.tvAbout.setOnClickListener { AboutActivity.start(this) }
        binding.tvLogout.setOnClickListener {
            // These steps run in sequence without waiting for a result. The logout request is
            // sent, the saved token is set to null at once, and the screen closes. The token is
            // cleared whether or not the request succeeds.
            viewModel.logout()
            Constant.saveUserToken(null)
            finish()
        }
    }
}
