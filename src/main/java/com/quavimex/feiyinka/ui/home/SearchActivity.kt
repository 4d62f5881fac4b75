/*
 * Searches goods by the typed words and shows the results in a two-column grid; tapping a result
 * opens its detail. The search button trims the input and calls goodsSpuPage. Results arrive
 * through favGoodsLiveData, and each page replaces the grid.
 */
package com.quavimex.feiyinka.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavimex.feiyinka.adapter.home.HomeGoodsAdapter
import com.quavimex.feiyinka.databinding.ActivitySearchBinding
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 搜索商品: the goods whose name matches the typed words.
 */
class SearchActivity : ViewModelActivity<GoodsViewModel, ActivitySearchBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    override val viewModel: GoodsViewModel by viewModels()

    private val goodsAdapter by lazy { HomeGoodsAdapter() }

    override fun createBinding() = ActivitySearchBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.rv.layoutManager = GridLayoutManager(this, 2)
        binding.rv.adapter = goodsAdapter
        // A result without an id is ignored on tap.
        goodsAdapter.setOnItemClickListener { _, _, position ->
            goodsAdapter.data[position].id?.let { GoodsDetailActivity.start(this, it) }
        }
        binding.tvSearch.setOnClickListener {
            val words = binding.etSearch.text.toString().trim()
            // Blank or whitespace-only input shows a prompt instead of sending a request.
            // Otherwise the words go first, followed by an empty string, 0 and true.
            if (words.isEmpty()) showMessage("请输入搜索内容") else viewModel.goodsSpuPage(words, "", 0, true)
        }
    }

    override fun initObserver() {
        viewModel.favGoodsLiveData.observe(this) { goodsAdapter.setList(it.records) }
    }
}
