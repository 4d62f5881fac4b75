/*
 * Shows a shop's logo, name and full address for the id passed in the intent. start puts the id
 * under EXTRA_ID, initData hands it to StoreViewModel.shopDetail, and the observer fills the views
 * each time shopInfoLiveData emits. The base class runs initObserver before initData, so the
 * observer is attached before the request starts.
 */
package com.quavimex.feiyinka.ui.store

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityStoreIntroductionBinding
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.loadRoundCornerImage

/**
 * 店铺简介
 */
class StoreIntroductionActivity : ViewModelActivity<StoreViewModel, ActivityStoreIntroductionBinding>() {

    companion object {
        fun start(context: Context, id: String) {
            context.startActivity(Intent(context, StoreIntroductionActivity::class.java).putExtra(Constant.Key.EXTRA_ID, id))
        }
    }

    override val viewModel by viewModels<StoreViewModel>()

    override fun createBinding() = ActivityStoreIntroductionBinding.inflate(layoutInflater)

    override fun initObserver() {
        viewModel.shopInfoLiveData.observe(this) {
            // The radius of 5 is in dp, and the default diagram shows while loading and when the
            // URL is null or fails.
            binding.ivStoreLogo.loadRoundCornerImage(it.imgUrl, 5, R.mipmap.default_diagram)
            binding.tvName.text = it.name
            binding.tvAddress.text = it.fullAddress
        }
    }

    override fun initData() {
        // A missing id becomes an empty string instead of null, so shopDetail is still called.
        viewModel.shopDetail(intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty())
    }
}
