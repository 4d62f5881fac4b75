/*
 * Sets the payment password. The first entry must be six characters long and must equal the
 * confirmation entry. Only its MD5 digest from MxyUtils goes to SetViewModel.bindPayPassword. Any
 * payPasswordResult emission shows success and closes the screen.
 */
package com.quavimex.feiyinka.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityPaymentPasswordBinding
import com.quavimex.feiyinka.vm.SetViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop
import com.quavimex.library.utils.MxyUtils

/**
 * 设置支付密码（6 位数字，MD5 后提交）
 */
class PaymentPasswordActivity : ViewModelActivity<SetViewModel, ActivityPaymentPasswordBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PaymentPasswordActivity::class.java).singleTop())
        }
    }

    override val viewModel: SetViewModel by viewModels()

    override fun createBinding() = ActivityPaymentPasswordBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.btnSubmit.setOnClickListener {
            val password = binding.etPassword.text.toString()
            when {
                // Only the length is checked here, so for example "12345a" passes this step.
                password.length != 6 -> showMessage("请输入6位数字支付密码")
                // The confirmation is compared only after the length passes, so a short first
                // entry reports the length message even when the two entries differ.
                password != binding.etConfirmPassword.text.toString() -> showMessage("两次输入的密码不一致")
                else -> viewModel.bindPayPassword(MxyUtils.MD5Utils.digest(password))
            }
        }
    }

    override fun initObserver() {
        // The emitted value is not inspected.
        viewModel.payPasswordResult.observe(this) {
            showMessage("支付密码设置成功")
            finish()
        }
    }
}
