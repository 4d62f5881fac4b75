/*
 * Lists the store's goods filtered by the view model's shelfStatus, where "1" selects one shelf
 * state and any other value the other. The header button flips shelfStatus through showShelf and
 * reloads. Each row offers a shelf toggle, a stock popup and delete. The shelf and delete actions
 * first write the row's id into the view model's goodsId and then call the action. Their result
 * observers set goodsId back to empty before reloading the first page.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityShopManageBinding
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.feiyinka.popup.ModifyInventoryPopupWindow
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 商品管理: the store's goods of one shelf status, each with shelf, stock and delete.
 */
class CommodityManagementActivity : ViewModelActivity<ShopGoodsViewModel, ActivityShopManageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CommodityManagementActivity::class.java))
        }
    }

    /**
     * Action labels are chosen from shelfStatus when a row is bound. setList rebinds rows, so
     * after a toggle and reload the labels match the new list.
     */
    private val goodsAdapter = object : BaseQuickAdapter<ShopGoodsEntity, BaseViewHolder>(R.layout.item_shop_manage) {
        override fun convert(holder: BaseViewHolder, item: ShopGoodsEntity) {
            holder.setText(R.id.tvName, item.name)
                .setText(R.id.tvInfo, "¥${item.priceDown.orEmpty()}  已售${item.saleNum.orEmpty()}")
                .setText(R.id.tvAction1, if (viewModel.shelfStatus == "1") "下架" else "上架")
                .setText(R.id.tvAction2, "库存")
                .setText(R.id.tvAction3, "删除")
        }
    }

    private val inventoryPopup by lazy { ModifyInventoryPopupWindow(this) {} }

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityShopManageBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("商品管理")
        binding.rv.adapter = goodsAdapter
        // Syncs the header text with the shelfStatus the view model already holds, which survives
        // a configuration change.
        showShelf(viewModel.shelfStatus)
        binding.tvAction.setOnClickListener {
            // Flips "1" to "0"; any other starting value becomes "1".
            showShelf(if (viewModel.shelfStatus == "1") "0" else "1")
            viewModel.loadShopGoods(true)
        }
        goodsAdapter.addChildClickViewIds(R.id.tvAction1, R.id.tvAction2, R.id.tvAction3)
        // Only tvAction1 and tvAction3 write goodsId; tvAction2 just opens the stock popup.
        goodsAdapter.setOnItemChildClickListener { _, view, position ->
            val id = goodsAdapter.getItem(position).id.orEmpty()
            when (view.id) {
                // goodsId must be set before the call because goodsSpuShelf takes no argument and
                // works from the view model's state.
                R.id.tvAction1 -> viewModel.apply { goodsId = id }.goodsSpuShelf()
                R.id.tvAction2 -> inventoryPopup.showPopupWindow()
                else -> viewModel.apply { goodsId = id }.deleteGoods()
            }
        }
    }

    /**
     * This is the only place the UI changes shelfStatus, and it keeps the header label in step.
     * With status "1" the button offers the other list.
     */
    private fun showShelf(status: String) {
        viewModel.shelfStatus = status
        binding.tvAction.text = if (status == "1") "查看已下架" else "查看已上架"
    }

    override fun initObserver() {
        viewModel.shopGoodsLiveData.observe(this) { goodsAdapter.setList(it.records) }
        // A shelf change result reloads the first page of the current status list, so the moved
        // item drops out.
        viewModel.shelfStatusLiveData.observe(this) {
            viewModel.goodsId = ""
            viewModel.loadShopGoods(true)
        }
        viewModel.deleteGoodsLiveData.observe(this) {
            // goodsId is also the list's category filter
            viewModel.goodsId = ""
            viewModel.loadShopGoods(true)
        }
    }

    override fun initData() {
        // Initial load of the first page for the view model's current shelfStatus.
        viewModel.loadShopGoods(true)
    }
}
