/*
 * Shows a list of stores, each row the shop name over its address, loaded through
 * OfflineViewModel.storeList. initObserver attaches the adapter and replaces its contents with the
 * records of every mallPages emission, and initData sends the request with an empty argument.
 */
package com.quavimex.feiyinka.ui.mall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.quavimex.feiyinka.databinding.FragmentMallShopsBinding
import com.quavimex.feiyinka.entity.mall.MallEntity
import com.quavimex.feiyinka.ui.mine.TextItemAdapter
import com.quavimex.feiyinka.vm.OfflineViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 商城第一个标签：附近门店
 */
class MallSecondaryFragment : ViewModelFragment<OfflineViewModel, FragmentMallShopsBinding>() {

    override val viewModel: OfflineViewModel by viewModels()
    private val adapter by lazy { TextItemAdapter<MallEntity> { it.shopName to it.address } }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMallShopsBinding.inflate(inflater, container, false)

    override fun initObserver() {
        binding.rvShop.adapter = adapter
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so a recreated
        // view does not keep observers that write to an old binding.
        viewModel.mallPages.observe(viewLifecycleOwner) { adapter.setList(it.records) }
    }

    override fun initData() {
        viewModel.storeList("")
    }

    companion object {
        /**
         * Arguments survive fragment recreation, which constructor parameters would not.
         */
        fun newInstance(position: Int) = MallSecondaryFragment().apply {
            arguments = bundleOf("position" to position)
        }
    }
}
