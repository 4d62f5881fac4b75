/*
 * Manages the store's goods categories in a list with edit and delete on each row and an add
 * button in the header. Add and edit share one lazily created popup. bindData fills it with id,
 * name and parentId, and its callback chooses add or edit by whether the id is empty. Add, edit
 * and delete each lead to a result observer that reloads the whole category list, so the list
 * reflects the server rather than local changes.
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
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.popup.UpdateClassificationPopupWindow
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 商品分类: the store's goods groups; add, rename, delete.
 */
class StoreClassificationActivity : ViewModelActivity<ShopGoodsViewModel, ActivityShopManageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, StoreClassificationActivity::class.java))
        }
    }

    private val categoryAdapter = object : BaseQuickAdapter<ShopCategoryEntity, BaseViewHolder>(R.layout.item_shop_manage) {
        override fun convert(holder: BaseViewHolder, item: ShopCategoryEntity) {
            holder.setText(R.id.tvName, item.name)
                .setText(R.id.tvAction1, "编辑")
                .setText(R.id.tvAction2, "删除")
        }
    }

    // an empty id adds a new group
    private val updatePopup by lazy {
        // A new category is sent with only its name set. The popup's parentId is used only when
        // editing.
        UpdateClassificationPopupWindow(this) { id, name, parentId ->
            if (id.isEmpty()) viewModel.addShopCategory(ShopCategoryEntity(name = name))
            else viewModel.editCategory(ShopCategoryChild(id, name, parentId))
        }
    }

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityShopManageBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("商品分类")
        binding.rv.adapter = categoryAdapter
        binding.tvAction.text = "添加分类"
        // An empty id and name with parent "0" put the popup in add mode.
        binding.tvAction.setOnClickListener { updatePopup.bindData("", "", "0").showPopupWindow() }
        categoryAdapter.addChildClickViewIds(R.id.tvAction1, R.id.tvAction2)
        categoryAdapter.setOnItemChildClickListener { _, view, position ->
            val item = categoryAdapter.getItem(position)
            if (view.id == R.id.tvAction1) {
                // A null parentId falls back to "0", the same value the add button passes.
                updatePopup.bindData(item.id.orEmpty(), item.name.orEmpty(), item.parentId ?: "0").showPopupWindow()
            } else {
                // The delete is sent at once with no confirmation step, and a null id goes as an
                // empty string.
                viewModel.deleteCategory(item.id.orEmpty())
            }
        }
    }

    override fun initObserver() {
        viewModel.shopCategoryLiveData.observe(this) { categoryAdapter.setList(it) }
        // The same reload follows both add and edit, since both report on
        // shopCategoryResultLiveData.
        viewModel.shopCategoryResultLiveData.observe(this) { viewModel.loadShopCategory() }
        viewModel.delCategoryLiveData.observe(this) { viewModel.loadShopCategory() }
    }

    override fun initData() {
        viewModel.loadShopCategory()
    }
}
