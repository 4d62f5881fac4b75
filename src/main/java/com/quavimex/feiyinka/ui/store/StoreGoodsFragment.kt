/*
 * Loads and lists goods through a fragment-scoped OfflineViewModel. initData attaches the adapter
 * and click handler, observes the page data, sets shopId and only then requests the first page, so
 * the observer is in place before results arrive.
 */
package com.quavimex.feiyinka.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quavimex.feiyinka.adapter.store.StoreGoodsAdapter
import com.quavimex.feiyinka.databinding.FragmentStoreEventsBinding
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.vm.OfflineViewModel
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant

/**
 * 店铺商品：本店全部分组的商品，点一件进商品详情
 */
class StoreGoodsFragment : ViewModelFragment<StoreViewModel, FragmentStoreEventsBinding>() {

    override val viewModel by activityViewModels<StoreViewModel>()
    /**
     * by viewModels scopes this one to the fragment, unlike the shared StoreViewModel.
     */
    private val offlineViewModel by viewModels<OfflineViewModel>()
    private val adapter by lazy { StoreGoodsAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreEventsBinding.inflate(inflater, container, false)

    override fun initData() {
        binding.rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).id?.let { GoodsDetailActivity.start(requireContext(), it) }
        }
        // A null page is passed to setList as it is.
        offlineViewModel.categoryGoodsPages.observe(this) { adapter.setList(it?.records) }
        // the store is the host activity's extra; no category picks all of its goods
        offlineViewModel.shopId = requireActivity().intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty()
        offlineViewModel.shopCategoryShopGoods("", true)
    }
}
