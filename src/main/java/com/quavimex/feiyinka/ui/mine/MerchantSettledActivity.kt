/*
 * Collects a merchant application: shop name, contact name and contact phone, with the phone
 * prefilled from Constant.mobile. Valid input is written onto viewModel.onlineMerchant, and that
 * object is sent with shopOnlineApply. An action emission confirms the submission and closes the
 * page.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityMerchantSettledBinding
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.singleTop

/**
 * 商家入驻申请
 */
class MerchantSettledActivity : ViewModelActivity<MineViewModel, ActivityMerchantSettledBinding>() {

    override val viewModel: MineViewModel by viewModels()

    override fun createBinding() = ActivityMerchantSettledBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // The prefilled phone can be edited; validation reads whatever the field holds at submit
        // time.
        binding.etContactPhone.setText(Constant.mobile)
        binding.tvSubmit.setOnClickListener {
            val shopName = binding.etShopName.text.toString().trim()
            val contactName = binding.etContactName.text.toString().trim()
            val phone = binding.etContactPhone.text.toString().trim()
            // The first failing field wins and its hint is shown. The phone passes on a length of
            // 11 alone.
            when {
                shopName.isEmpty() -> showMessage(binding.etShopName.hint.toString())
                contactName.isEmpty() -> showMessage(binding.etContactName.hint.toString())
                phone.length != 11 -> showMessage(binding.etContactPhone.hint.toString())
                else -> viewModel.shopOnlineApply(viewModel.onlineMerchant.apply {
                    this.shopName = shopName
                    this.contactName = contactName
                    this.contactPhone = phone
                })
            }
        }
    }

    override fun initObserver() {
        // Any emission of action is taken as success.
        viewModel.action.observe(this) {
            showMessage("提交成功，请等待审核")
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MerchantSettledActivity::class.java).singleTop())
        }
    }
}
