package com.quavimex.feiyinka.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quavimex.feiyinka.adapter.store.StoreGoodsAdapter
import com.quavimex.feiyinka.databinding.FragmentStoreEventsBinding
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 店铺商品
 */
class StoreGoodsFragment : ViewModelFragment<StoreViewModel, FragmentStoreEventsBinding>() {

    override val viewModel by activityViewModels<StoreViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreEventsBinding.inflate(inflater, container, false)

    override fun initData() {
        binding.rv.adapter = StoreGoodsAdapter()
    }
}
