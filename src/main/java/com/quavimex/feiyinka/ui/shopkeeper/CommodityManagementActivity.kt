package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 商品管理: the store's goods, one line each with price and sales.
 */
class CommodityManagementActivity : ViewModelActivity<ShopGoodsViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CommodityManagementActivity::class.java))
        }
    }

    private val goodsAdapter = object : BaseQuickAdapter<ShopGoodsEntity, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: ShopGoodsEntity) {
            holder.setText(android.R.id.text1, item.name)
                .setText(android.R.id.text2, "¥${item.priceDown.orEmpty()}  已售${item.saleNum.orEmpty()}")
        }
    }

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("商品管理")
        binding.rv.adapter = goodsAdapter
    }

    override fun initObserver() {
        viewModel.shopGoodsLiveData.observe(this) { goodsAdapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.loadShopGoods(true)
    }
}
