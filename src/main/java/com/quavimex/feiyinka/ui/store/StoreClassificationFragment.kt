/*
 * Lists category names from the host activity's StoreViewModel. It requests nothing itself, so
 * rows appear only after shopCategoryLiveData is loaded elsewhere.
 */
package com.quavimex.feiyinka.ui.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.databinding.FragmentStoreEventsBinding
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelFragment

/**
 * 店铺分类: the categories the activity loaded for this store.
 */
class StoreClassificationFragment : ViewModelFragment<StoreViewModel, FragmentStoreEventsBinding>() {

    /**
     * activityViewModels shares one instance with the host activity and the sibling fragments.
     */
    override val viewModel by activityViewModels<StoreViewModel>()

    /**
     * Uses the platform's one-line item layout, with text1 holding the name.
     */
    private val categoryAdapter = object : BaseQuickAdapter<ShopCategoryEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: ShopCategoryEntity) {
            holder.setText(android.R.id.text1, item.name)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreEventsBinding.inflate(inflater, container, false)

    override fun initObserver() {
        binding.rv.adapter = categoryAdapter
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. A
        // new view gets the latest list again.
        viewModel.shopCategoryLiveData.observe(viewLifecycleOwner) { categoryAdapter.setList(it) }
    }
}
