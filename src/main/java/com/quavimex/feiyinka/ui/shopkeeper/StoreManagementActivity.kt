/*
 * Shows the current store's logo, name and address from one storeInfo request made in initData. A
 * single observer writes the result into the views.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityStoreManagementBinding
import com.quavimex.feiyinka.vm.ShopkeeperViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 门店管理: the current store's logo, name and address.
 */
class StoreManagementActivity : ViewModelActivity<ShopkeeperViewModel, ActivityStoreManagementBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, StoreManagementActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    override val viewModel by viewModels<ShopkeeperViewModel>()

    override fun createBinding() = ActivityStoreManagementBinding.inflate(layoutInflater)

    override fun initObserver() {
        viewModel.storeInfoLiveData.observe(this) {
            // The logo URL, corner value 5 and R.mipmap.default_diagram all go to
            // loadRoundCornerImage.
            binding.ivLogo.loadRoundCornerImage(it.imgUrl, 5, R.mipmap.default_diagram)
            binding.tvName.text = it.name
            binding.tvAddress.text = it.fullAddress
        }
    }

    override fun initData() {
        // storeInfo reads Constant.storeID, the store the caller passes.
        viewModel.storeInfo()
    }
}
