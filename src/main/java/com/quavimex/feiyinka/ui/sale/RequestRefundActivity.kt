/*
 * Submits a refund request for one order. The amount passed at start is shown formatted. The
 * entered reason is required, and a ReturnGoods made of the order id, the amount and the reason
 * goes to AfterSaleViewModel. Any emission of returnGoodsLiveData counts as success: a toast is
 * shown and the screen closes.
 */
package com.quavimex.feiyinka.ui.sale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityRequestRefundBinding
import com.quavimex.feiyinka.entity.sale.ReturnGoods
import com.quavimex.feiyinka.vm.AfterSaleViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_ID
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.singleTop

/**
 * 申请退款
 */
class RequestRefundActivity : ViewModelActivity<AfterSaleViewModel, ActivityRequestRefundBinding>() {
    companion object {
        /**
         * paymentPrice is carried as a string and is sent back in the request unchanged.
         */
        fun start(context: Context, orderId: String, paymentPrice: String) {
            context.startActivity(
                Intent(context, RequestRefundActivity::class.java)
                    .putExtra(EXTRA_ID, orderId).putExtra(EXTRA_DATA, paymentPrice).singleTop()
            )
        }
    }

    override val viewModel: AfterSaleViewModel by viewModels()

    override fun createBinding() = ActivityRequestRefundBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // A missing amount becomes "", and that "" is both formatted for display and sent in the
        // request.
        val price = intent.getStringExtra(EXTRA_DATA) ?: ""
        binding.tvRefundAmount.text = "退款金额：${price.currency()}"
        binding.btnSubmit.setOnClickListener {
            val reason = binding.etReason.text.toString().trim()
            // The reason is trimmed first, so a reason of only spaces is rejected.
            if (reason.isEmpty()) {
                showMessage("请输入退款原因")
                return@setOnClickListener
            }
            // The order id is read again from the intent and may be null; it is passed as is.
            viewModel.returnGoods(ReturnGoods(intent.getStringExtra(EXTRA_ID), price, reason))
        }
    }

    override fun initObserver() {
        // The emitted value is not checked, so any emission closes the screen.
        viewModel.returnGoodsLiveData.observe(this) {
            showMessage("退款申请已提交")
            finish()
        }
    }
}
