/*
 * Lists the goods of one sub-category by name and opens the detail of a tapped one. start passes
 * the title and the category id as extras, and initData requests the goods with type "2". The
 * observer keeps the fetched records in goods so that tap positions map back to them.
 */
package com.quavimex.feiyinka.ui.classify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.cart.CartGoods
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.ClassificationViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * The goods of one category, under its name.
 */
class SingleCategoryActivity : ViewModelActivity<ClassificationViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context, name: String, secCatId: String) {
            context.startActivity(
                Intent(context, SingleCategoryActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_CONTENT, name)
                    .putExtra(Constant.Key.EXTRA_ID, secCatId)
            )
        }
    }

    override val viewModel: ClassificationViewModel by viewModels()

    private val goodsAdapter by lazy { TextItemAdapter<String> { it to null } }

    /**
     * Holds the records behind the rows in the same order as the adapter, so a row position
     * indexes this list. It is replaced whole on each update and starts empty.
     */
    private var goods = listOf<CartGoods>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent(intent.getStringExtra(Constant.Key.EXTRA_CONTENT).orEmpty())
        binding.rv.adapter = goodsAdapter
        // A goods item without an id is ignored on tap.
        goodsAdapter.setOnItemClickListener { _, _, position ->
            goods[position].id?.let { GoodsDetailActivity.start(this, it) }
        }
    }

    override fun initObserver() {
        viewModel.getGoodsLiveData().observe(this) {
            goods = it.records
            goodsAdapter.setList(goods.map { item -> item.spuName.orEmpty() })
        }
    }

    override fun initData() {
        // A missing id extra is sent as an empty string.
        viewModel.fetchGoodsTypeList(intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty(), "2", true)
    }
}
