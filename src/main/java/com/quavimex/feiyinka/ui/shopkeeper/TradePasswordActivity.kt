/*
 * Sets the shop's trade password from two matching fields of six characters and sends only its
 * MxyUtils.MD5Utils.digest. The same screen serves first-time setup and reset. The isFirst extra
 * changes only the title, not the request. On any transactionPasswordLiveData emission the screen
 * reports success and finishes.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTradePasswordBinding
import com.quavimex.feiyinka.entity.shopkeeper.TransactionPasswordEntity
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.utils.MxyUtils

/**
 * 交易密码: isFirst true sets it for the first time, false resets a forgotten one.
 */
class TradePasswordActivity : ViewModelActivity<ShopkeeperViewModel, ActivityTradePasswordBinding>() {

    companion object {
        fun start(context: Context, isFirst: Boolean) {
            context.startActivity(
                Intent(context, TradePasswordActivity::class.java).putExtra(Constant.Key.EXTRA_KEY, isFirst)
            )
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityTradePasswordBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // A missing extra counts as first-time setup, which keeps the layout's default title.
        if (!intent.getBooleanExtra(Constant.Key.EXTRA_KEY, true)) binding.titleBar.setTitleContent("重置交易密码")
        binding.tvConfirm.setOnClickListener {
            val password = binding.etPassword.text.toString()
            when {
                // Length is checked before the match, so "12345" reports a length error even if
                // the fields differ. Any six characters pass, not only digits.
                password.length != 6 -> showMessage("请输入6位交易密码")
                password != binding.etConfirmPassword.text.toString() -> showMessage("两次输入的密码不一致")
                else -> viewModel.setTransactionPassword(TransactionPasswordEntity(MxyUtils.MD5Utils.digest(password)))
            }
        }
    }

    override fun initObserver() {
        viewModel.transactionPasswordLiveData.observe(this) {
            showMessage("交易密码设置成功")
            finish()
        }
    }
}
