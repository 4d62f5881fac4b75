package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 商品添加
 */
class AddGoodsActivity : ViewModelActivity<ShopGoodsViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, AddGoodsActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.storeId = intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty()
        binding.titleBar.setTitleContent("商品添加")
    }
}
