/*
 * Shows a payment-code screen whose barcode and QR images are generated locally by CodeImageUtil,
 * next to a masked code text. Tapping the QR code opens an enlargement popup, tapping the barcode
 * opens a barcode popup, and tapping the switch text opens a payment-method popup. initData asks
 * mineViewModel for pay types. That popup reads whatever list is present at tap time rather than
 * observing it.
 */
package com.quavimex.feiyinka.ui.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels

import com.quavimex.feiyinka.databinding.ActivityPaymentCodeBinding
import com.quavimex.feiyinka.popup.BarcodePopupWindow
import com.quavimex.feiyinka.popup.ImageEnlargementPopupWindow
import com.quavimex.feiyinka.popup.PaymentMethodPopupWindow
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.feiyinka.vm.OfflineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.loadRoundCornerImage
import com.quavimex.library.extension.singleTop

import unnamed.CodeImageUtil

/**
 * 收款码 页面
 */
class PaymentCodeActivity : ViewModelActivity<OfflineViewModel, ActivityPaymentCodeBinding>() {


    override val viewModel: OfflineViewModel by viewModels()

    /**
     * A second activity-scoped view model beside the base-class viewModel, used here only for pay
     * types.
     */
    private val mineViewModel by viewModels<MineViewModel>()

    /**
     * Each popup is built on its first tap and then reused, so later taps re-show the same
     * instance with fresh data.
     */
    private val enlargementPopup: ImageEnlargementPopupWindow by lazy {
        ImageEnlargementPopupWindow(this) {
        }
    }

    private val barcodePopup: BarcodePopupWindow by lazy {
        BarcodePopupWindow(this) {
        }
    }

    private val paymentMethodPopup: PaymentMethodPopupWindow by lazy {
        PaymentMethodPopupWindow(this@PaymentCodeActivity) { _, bankAccount, bankPhone, bankUrl, bankName, userName ->
        }
    }

    override fun initData() {
        super.initData()
        // The result is not observed here; it is read on tap, so a tap before it arrives shows an
        // empty list.
        mineViewModel.requestPayTypes()
    }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.run {
            super.initUI(savedInstanceState)
            // Sizes go through the dp extension: the barcode is 263×77 dp and the QR code is
            // 189×189 dp.
            ivOneDimensionalCode.loadRoundCornerImage(
                CodeImageUtil.createBarcode(this@PaymentCodeActivity,
                    "888888888", 263.dp, 77.dp, false)
            )
            ivPaymentCode.loadRoundCornerImage(CodeImageUtil.createQrCode(
                "8888888888", 189.dp, 189.dp)
            )
            tvBarcode.text = "601590******  查看"

            ivPaymentCode.setOnClickListener {  }
            ivPaymentCode.onEnlargeCodeClick()
            ivOneDimensionalCode.onBarcodeClick()
            tvSwitchTo.onPaymentMethodClick()
        }
    }

    override fun createBinding(): ActivityPaymentCodeBinding =
        ActivityPaymentCodeBinding.inflate(layoutInflater)



    private fun View.onEnlargeCodeClick() {
        setOnClickListener {
            // Generates a new QR bitmap on every tap instead of reusing the one already shown in
            // ivPaymentCode.
            enlargementPopup.setImageUrl(CodeImageUtil.createQrCode("8888888888", 189.dp, 189.dp)).showPopupWindow()
        }
    }

    private fun View.onBarcodeClick() {
        setOnClickListener {
            barcodePopup.setCode("888888888").showPopupWindow()
        }
    }

    private fun View.onPaymentMethodClick() {
        setOnClickListener {
            // A null payTypes value, meaning nothing has loaded yet, falls back to an empty list
            // so the popup still opens.
            paymentMethodPopup.setPayTypes(mineViewModel.payTypes.value ?: arrayListOf()).showPopupWindow()
        }
    }



    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PaymentCodeActivity::class.java).singleTop())
        }
    }
}
