/*
 * Binds a bank card in two steps. Submitting a name, a card number and an 11-character phone fills
 * viewModel.bankCard and calls insertBankInfo. The bindCard reply supplies the id kept in bindId
 * and shows the code group. Confirming sends that id and the entered code to bindingCadConfirm; on
 * success the page posts a BankEvent and closes.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityAddBankCardBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.event.BankEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.singleTop

/**
 * 添加银行卡：提交卡信息，再以短信验证码确认绑定
 */
class AddBankCardActivity : ViewModelActivity<MineViewModel, ActivityAddBankCardBinding>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * Stays null until the first step is answered. While it is null, the confirm button will not
     * send.
     */
    private var bindId: String? = null

    override fun createBinding() = ActivityAddBankCardBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvSubmit.setOnClickListener {
            val name = binding.etName.text.toString().trim()
            val cardNo = binding.etCardNo.text.toString().trim()
            val phone = binding.etPhone.text.toString().trim()
            // Checks run in order and only the first failing field's hint is shown. For example,
            // an empty name and a short phone report only the name.
            when {
                name.isEmpty() -> showMessage(binding.etName.hint.toString())
                cardNo.isEmpty() -> showMessage(binding.etCardNo.hint.toString())
                // Only the length is checked: any 11 characters pass, while 10 or 12 fail.
                phone.length != 11 -> showMessage(binding.etPhone.hint.toString())
                else -> {
                    viewModel.bankCard.name = name
                    viewModel.bankCard.bankCardNo = cardNo
                    viewModel.bankCard.userPhone = phone
                    viewModel.insertBankInfo()
                }
            }
        }
        binding.tvConfirm.setOnClickListener {
            val code = binding.etCode.text.toString().trim()
            val id = bindId
            // Pressing confirm before a code was sent shows the code hint, the same as an empty
            // code does.
            if (id == null || code.isEmpty()) {
                showMessage(binding.etCode.hint.toString())
            } else {
                viewModel.bindingCadConfirm(id, code)
            }
        }
    }

    override fun initObserver() {
        viewModel.bindCard.observe(this) {
            // Submitting again overwrites bindId with the id from the newest reply.
            bindId = it.id
            binding.groupCode.visibility = View.VISIBLE
            showMessage("验证码已发送")
        }
        viewModel.bindCardConfirmLive.observe(this) {
            showMessage("绑定成功")
            // BankCardManagementActivity observes BankEvent and reloads its card list when one
            // arrives.
            LiveDataBus.post(BankEvent())
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddBankCardActivity::class.java).singleTop())
        }
    }
}
