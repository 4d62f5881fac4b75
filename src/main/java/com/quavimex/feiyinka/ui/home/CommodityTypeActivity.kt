/*
 * Lists the goods categories from fetchHomeCatType by name; tapping one opens
 * SingleCategoryActivity with that category's name and id. categories holds the records behind the
 * rows.
 */
package com.quavimex.feiyinka.ui.home

import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.entity.classify.GoodsCategoryEntity
import com.quavimex.feiyinka.ui.classify.SingleCategoryActivity
import com.quavimex.feiyinka.vm.ClassificationViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 商品分类: the goods categories; one opens its goods.
 */
class CommodityTypeActivity : ViewModelActivity<ClassificationViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CommodityTypeActivity::class.java))
        }
    }

    override val viewModel: ClassificationViewModel by viewModels()

    private val textAdapter by lazy { TextItemAdapter<String> { it to null } }

    /**
     * Replaced in the observer before the adapter list, so a row position always indexes the
     * matching category.
     */
    private var categories = listOf<GoodsCategoryEntity>()

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("商品分类")
        binding.rv.adapter = textAdapter
        textAdapter.setOnItemClickListener { _, _, position ->
            val category = categories[position]
            // A category without an id opens nothing, and a null name is passed as an empty title.
            category.id?.let { SingleCategoryActivity.start(this, category.name.orEmpty(), it) }
        }
    }

    override fun initObserver() {
        viewModel.getCategoryList().observe(this) {
            // A null list is treated as empty and clears the rows.
            categories = it.orEmpty()
            textAdapter.setList(categories.map { category -> category.name.orEmpty() })
        }
    }

    override fun initData() {
        viewModel.fetchHomeCatType()
    }
}
