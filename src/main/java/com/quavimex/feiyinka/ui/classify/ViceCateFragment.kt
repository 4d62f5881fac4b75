/*
 * Shows two lists side by side: the categories, and the goods of the chosen category.
 * fetchHomeCatType fills the categories, and each time they arrive the first category's goods are
 * requested at once. Tapping another category requests its goods with type "1". Both lists keep
 * their records in fields so that row positions map back to ids. Each CategoryEvent on LiveDataBus
 * reloads the categories, which selects the first category again.
 */
package com.quavimex.feiyinka.ui.classify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.quavimex.feiyinka.databinding.FragmentViceCateBinding
import com.quavimex.feiyinka.entity.cart.CartGoods
import com.quavimex.feiyinka.entity.classify.GoodsCategoryEntity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.ClassificationViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.event.CategoryEvent
import com.quavimex.library.event.LiveDataBus

/**
 * The classification tab: the categories on the left, the goods of the chosen one on the right.
 */
class ViceCateFragment : ViewModelFragment<ClassificationViewModel, FragmentViceCateBinding>() {

    override val viewModel: ClassificationViewModel by viewModels()

    private val categoryAdapter by lazy { TextItemAdapter<String> { it to null } }

    private val goodsAdapter by lazy { TextItemAdapter<String> { it to null } }

    private var categories = listOf<GoodsCategoryEntity>()

    private var goods = listOf<CartGoods>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentViceCateBinding.inflate(inflater, container, false)

    /**
     * The adapters and click handlers are wired here, before the observers, so rows are already
     * clickable when they arrive.
     */
    override fun initObserver() {
        binding.rvCategory.adapter = categoryAdapter
        binding.rvGoods.adapter = goodsAdapter
        categoryAdapter.setOnItemClickListener { _, _, position -> showCategory(position) }
        goodsAdapter.setOnItemClickListener { _, _, position ->
            goods[position].id?.let { GoodsDetailActivity.start(requireContext(), it) }
        }
        viewModel.getCategoryList().observe(this) {
            categories = it.orEmpty()
            categoryAdapter.setList(categories.map { category -> category.name.orEmpty() })
            // With no categories, no goods request is made, so the goods list keeps its previous
            // content.
            if (categories.isNotEmpty()) showCategory(0)
        }
        viewModel.getGoodsLiveData().observe(this) {
            goods = it.records
            goodsAdapter.setList(goods.map { item -> item.spuName.orEmpty() })
        }
        // MainActivity posts this each time the tab is chosen
        LiveDataBus.toObserve(CategoryEvent::class.java).observe(this) { viewModel.fetchHomeCatType() }
    }

    override fun initData() {
        viewModel.fetchHomeCatType()
    }

    /**
     * Position indexes categories, which is set before the adapter list and so matches the row. A
     * category without an id does nothing.
     */
    private fun showCategory(position: Int) {
        // type 1: the goods of a main category (2: of a sub-category, SingleCategoryActivity)
        categories[position].id?.let { viewModel.fetchGoodsTypeList(it, "1", true) }
    }
}
