package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 商品分类: the store's goods groups.
 */
class StoreClassificationActivity : ViewModelActivity<ShopGoodsViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StoreClassificationActivity::class.java))
        }
    }

    private val categoryAdapter = object : BaseQuickAdapter<ShopCategoryEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: ShopCategoryEntity) {
            holder.setText(android.R.id.text1, item.name)
        }
    }

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("商品分类")
        binding.rv.adapter = categoryAdapter
    }

    override fun initObserver() {
        viewModel.shopCategoryLiveData.observe(this) { categoryAdapter.setList(it) }
    }

    override fun initData() {
        viewModel.loadShopCategory()
    }
}
