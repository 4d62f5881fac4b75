/*
 * Logs in by phone, with either a password or an SMS code, and can also start a WeChat
 * authorization request. smsMode, flipped by the switch link, sets the field hint and input type,
 * shows or hides the code button, and picks the view model call the login button makes. The screen
 * finishes when loginSuccessLiveData emits a non-null value. countdownLiveData drives the code
 * button's label and whether it is enabled.
 */
package com.quavimex.feiyinka.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityLoginBinding
import com.quavimex.feiyinka.vm.LoginViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.newTask
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 登录: phone + password, or phone + SMS code; a successful login (the view model saves the token)
 * closes the screen. WeChat login goes through the WeChat SDK.
 */
class LoginActivity : ViewModelActivity<LoginViewModel, ActivityLoginBinding>() {

    companion object {
        fun start(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            if (newTask) intent.newTask()
            context.startActivity(intent)
        }
    }

    override val viewModel: LoginViewModel by viewModels()

    private var smsMode = false

    override fun createBinding() = ActivityLoginBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) = binding.run {
        tvSwitchMode.setOnClickListener {
            smsMode = !smsMode
            // The field is cleared on each switch, so text typed in one mode is not sent as the
            // secret of the other.
            etPassword.text = null
            etPassword.hint = if (smsMode) "请输入验证码" else "请输入密码"
            etPassword.inputType = if (smsMode) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            tvSendCode.visibility = if (smsMode) View.VISIBLE else View.GONE
            tvSwitchMode.text = if (smsMode) "密码登录" else "验证码登录"
        }
        tvSendCode.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            // Only the trimmed length is checked, so the phone must be exactly 11 characters;
            // "login" is passed as the second argument.
            if (phone.length != 11) showMessage("请输入正确的手机号") else viewModel.sendRegisterSms(phone, "login")
        }
        tvLogin.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val secret = etPassword.text.toString().trim()
            // The checks run in order: phone length first, then an empty secret, whose message
            // depends on the mode, and finally the mode picks captchaLogin or login.
            when {
                phone.length != 11 -> showMessage("请输入正确的手机号")
                secret.isEmpty() -> showMessage(if (smsMode) "请输入验证码" else "请输入密码")
                smsMode -> viewModel.captchaLogin(phone, secret)
                else -> viewModel.login(phone, secret)
            }
        }
        tvWxLogin.setOnClickListener { wxLogin() }
    }

    override fun initObserver() {
        viewModel.loginSuccessLiveData.observe(this) { if (it != null) finish() }
        viewModel.countdownLiveData.observe(this) {
            // A count of 0 re-enables the button with its normal label; any other value disables
            // it, so 42, for example, shows "42s".
            binding.tvSendCode.isEnabled = it == 0
            binding.tvSendCode.text = if (it == 0) "获取验证码" else "${it}s"
        }
    }

    private fun wxLogin() {
        val api = WXAPIFactory.createWXAPI(this, Constant.Config.WX_APPID)
        // If WeChat is not installed, a message is shown and no request is sent.
        if (!api.isWXAppInstalled) {
            showMessage("未安装微信")
            return
        }
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "login"
        })
    }
}
