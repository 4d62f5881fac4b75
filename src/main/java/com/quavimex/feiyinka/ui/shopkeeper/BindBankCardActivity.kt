/*
 * Binds a bank card for the store. The bank name and card number are required. Both are written
 * into the view model's addBankCard object, which is then passed to bankAdd. Any bankAddLiveData
 * emission shows a toast, posts a BankEvent on LiveDataBus and closes the screen.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityBindBankCardBinding
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.event.BankEvent
import com.quavimex.library.event.LiveDataBus

/**
 * 绑定门店银行卡
 */
class BindBankCardActivity : ViewModelActivity<ShopkeeperViewModel, ActivityBindBankCardBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindBankCardActivity::class.java))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityBindBankCardBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvConfirm.setOnClickListener {
            val cardNo = binding.etBankCardNo.text.toString().trim()
            val bankName = binding.etBankName.text.toString().trim()
            // Both fields are trimmed first, so values made only of spaces count as empty.
            if (cardNo.isEmpty() || bankName.isEmpty()) {
                showMessage("请填写开户银行和银行卡号")
                return@setOnClickListener
            }
            // The view model's own addBankCard is changed in place and then sent, so any other
            // fields it already holds go along with it.
            viewModel.addBankCard.bankCardNo = cardNo
            viewModel.addBankCard.bankName = bankName
            viewModel.bankAdd(viewModel.addBankCard)
        }
    }

    override fun initObserver() {
        viewModel.bankAddLiveData.observe(this) {
            showMessage("绑定成功")
            // Posted before finish() so other screens observing BankEvent can react to the new
            // card.
            LiveDataBus.post(BankEvent())
            finish()
        }
    }
}
