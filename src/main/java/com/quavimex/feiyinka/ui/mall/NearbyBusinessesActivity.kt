/*
 * Lists shops for the selected city and lets the user search them by name, under a title the
 * caller supplies. The filters live in viewModel.searchParams. initData sets city and loads, and
 * the search action sets name and loads again, both through findShopInfoPage(true). Each mallPages
 * emission replaces the whole list.
 */
package com.quavimex.feiyinka.ui.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityNearbyBusinessesBinding
import com.quavimex.feiyinka.entity.mall.MallEntity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.OfflineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.singleTop

/**
 * 附近商家 / 商家搜索：标题由调用方给出
 */
class NearbyBusinessesActivity : ViewModelActivity<OfflineViewModel, ActivityNearbyBusinessesBinding>() {

    override val viewModel: OfflineViewModel by viewModels()
    private val adapter by lazy { TextItemAdapter<MallEntity> { it.shopName to it.address } }

    override fun createBinding() = ActivityNearbyBusinessesBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // A missing title extra leaves the title empty.
        binding.titleBar.setTitleContent(intent.getStringExtra(Constant.Key.EXTRA_DATA).orEmpty())
        binding.rvShop.adapter = adapter
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The city set in initData stays in searchParams, so a search filters by both name
                // and city.
                viewModel.searchParams.name = binding.etSearch.text.toString().trim()
                viewModel.findShopInfoPage(true)
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // it still runs.
            false
        }
    }

    override fun initObserver() {
        viewModel.mallPages.observe(this) { adapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.searchParams.city = Constant.selectedLocation
        viewModel.findShopInfoPage(true)
    }

    companion object {
        fun start(context: Context, title: String) {
            context.startActivity(
                Intent(context, NearbyBusinessesActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_DATA, title)
                    .singleTop()
            )
        }
    }
}
