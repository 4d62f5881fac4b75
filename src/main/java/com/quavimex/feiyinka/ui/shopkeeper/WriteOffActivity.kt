/*
 * Sends a pick-up verification number to verifyOrder. On a result it reports success and empties
 * the input so the next code can be typed.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityWriteOffBinding
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 自提核销: verifies a pick-up order by its verification number.
 */
class WriteOffActivity : ViewModelActivity<ShopkeeperViewModel, ActivityWriteOffBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, WriteOffActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityWriteOffBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvConfirm.setOnClickListener {
            val number = binding.etCode.text.toString().trim()
            // The input is trimmed, so a blank entry is rejected with a message instead of being
            // sent.
            if (number.isEmpty()) showMessage("请输入核销码") else viewModel.verifyOrder(number)
        }
    }

    override fun initObserver() {
        viewModel.verifyOrderLiveData.observe(this) {
            showMessage("核销成功")
            binding.etCode.text.clear()
        }
    }
}
