/*
 * Draws the shop's payment QR code as a 600×600 bitmap. initData requests the shop's data by the
 * id extra. The observer uses the type extra to pick the code to draw: 3 selects yinshengQrcode,
 * and any other value selects qrcode, including a missing extra, which is read as 1. A null or
 * empty code shows a message and leaves the image unchanged.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityReceiptCodeBinding
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import unnamed.CodeImageUtil

/**
 * 收款码: type 3 shows the D0 code, any other type the aggregated code of the shop.
 */
class ReceiptCodeActivity : ViewModelActivity<ShopkeeperViewModel, ActivityReceiptCodeBinding>() {

    companion object {
        /**
         * type defaults to 1, which selects the plain qrcode field.
         */
        fun start(context: Context, id: String, type: Int = 1) {
            context.startActivity(
                Intent(context, ReceiptCodeActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_ID, id)
                    .putExtra(Constant.Key.EXTRA_KEY, type)
            )
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityReceiptCodeBinding.inflate(layoutInflater)

    override fun initObserver() {
        viewModel.byShopLiveData.observe(this) {
            // The type is read again on each emission rather than stored, so the intent extra is
            // the single source.
            val code = if (intent.getIntExtra(Constant.Key.EXTRA_KEY, 1) == 3) it.yinshengQrcode else it.qrcode
            if (code.isNullOrEmpty()) {
                showMessage("暂无收款码")
            } else {
                binding.ivCode.setImageBitmap(CodeImageUtil.createQrCode(code, 600, 600))
            }
        }
    }

    override fun initData() {
        viewModel.getByShopId(intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty())
    }
}
