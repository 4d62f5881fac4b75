/*
 * Runs a shop withdrawal as a chain of steps that share the view model's storeWithdrawals object.
 * The button stores the typed amount and requests bank cards. The bank list opens the amount
 * popup, whose choice stores the type and bank id and opens the password popup. The password's
 * digest is stored before shopDeposit is called. Both popups are created lazily on first use.
 * After a deposit result the field is cleared and income is reloaded, so the withdrawable figure
 * shown comes back from the server.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityMyEarningsBinding
import com.quavimex.feiyinka.popup.ShopWithdrawalAmountPopupWindow
import com.quavimex.feiyinka.popup.VerifyPasswordPopupWindow
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.utils.MxyUtils

/**
 * 自助提现: amount → bank card → trade password → withdrawal.
 */
class MyEarningsActivity : ViewModelActivity<ShopkeeperViewModel, ActivityMyEarningsBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyEarningsActivity::class.java))
        }
    }

    private val verifyPasswordPopup by lazy {
        VerifyPasswordPopupWindow(this) {
            // The password enters the request only as MxyUtils.MD5Utils.digest of the input, the
            // same form TradePasswordActivity sends when setting it.
            viewModel.storeWithdrawals.withdrawPassword = MxyUtils.MD5Utils.digest(it)
            viewModel.shopDeposit()
        }
    }

    private val withdrawalPopup by lazy {
        ShopWithdrawalAmountPopupWindow(this) { type, bank ->
            viewModel.storeWithdrawals.type = type
            viewModel.storeWithdrawals.bankId = bank.id
            // setupInput runs before every showing of the shared popup instance.
            verifyPasswordPopup.setupInput().showPopupWindow()
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityMyEarningsBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvWithdraw.setOnClickListener {
            // The text is trimmed, and only emptiness is checked here, so the amount is passed on
            // as typed.
            val amount = binding.etAmount.text.toString().trim()
            if (amount.isEmpty()) {
                showMessage("请输入提现金额")
                return@setOnClickListener
            }
            viewModel.storeWithdrawals.amount = amount
            viewModel.getBankInfoList()
        }
    }

    override fun initObserver() {
        viewModel.shopGainsLiveData.observe(this) { binding.tvWithdrawable.text = "可提现金额：${it.withdrawable.orEmpty()}" }
        // Each bank-list result rebinds the cards and shows the popup, so every withdraw tap with
        // an amount reopens it.
        viewModel.bankListLiveData.observe(this) { withdrawalPopup.bindBankList(it.records).showPopupWindow() }
        viewModel.shopDepositLiveData.observe(this) {
            showMessage("提现申请已提交")
            binding.etAmount.setText("")
            viewModel.shopIncome()
        }
    }

    override fun initData() {
        // Loads income first so the withdrawable amount is shown before any withdrawal.
        viewModel.shopIncome()
    }
}
