/*
 * Shows the user's collected shops in a list and lets them select, select all, or un-collect a
 * shop. It uses the activity-scoped MineViewModel, so the edit mode and shop data come from the
 * same instance the host activity holds. initData requests the collection, and initObserver pushes
 * focusShops into the adapter and reacts to editModeLive. onViewCreated wires the empty view,
 * checkbox toggling, long-press un-collect prompt and select-all button. A long press stores the
 * shop id in collectedId, and the prompt popup reads that id through its lambda.
 */
package com.quavimex.feiyinka.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.mine.ShopCollectionAdapter
import com.quavimex.feiyinka.databinding.FragmentShopCollectionBinding
import com.quavimex.feiyinka.entity.mine.CollectStatusUIEntity
import com.quavimex.feiyinka.popup.PromptPopupWindow
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelFragment

class ShopCollectionFragment: ViewModelFragment<MineViewModel,FragmentShopCollectionBinding>() {

    companion object {
        /**
         * Bundle key under which newInstance stores the position argument.
         */
        private const val positionKey = "position"

        fun newInstance(position: Int) = ShopCollectionFragment().apply {
            arguments = bundleOf(positionKey to position)
        }
    }

    override val viewModel: MineViewModel by activityViewModels()
    private val adapter: ShopCollectionAdapter by lazy { ShopCollectionAdapter() }
    private var collectedId:String? = null
    /**
     * Lazy so requireContext runs only after attachment; the lambda reads collectedId when
     * invoked, so it sees the id set by the latest long press.
     */
    private val promptPopup:PromptPopupWindow by lazy { PromptPopupWindow(requireContext()){collectedId} }

    override fun initData() {
        viewModel.loadShopCollection()
        // Starts empty; the focusShops observer replaces this list once the load completes.
        adapter.setList(arrayListOf())
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.focusShops.observe(this) { adapter.setList(it) }
        // Edit mode both refreshes the adapter and shows the bottom action bar only while true.
        viewModel.editModeLive.observe(this){
            adapter.refresh(it)
            binding.viewCollectionBottom.isVisible = it
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater and no container.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopCollectionBinding? = FragmentShopCollectionBinding.inflate(layoutInflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding){
        rvCollection.adapter = adapter
        // Uses the adapter's context, so the adapter is set on the RecyclerView first; a null root
        // means the layout's own root layout params are not applied.
        val empty = LayoutInflater.from(adapter.context).inflate(R.layout.layout_empty_order, null)
        empty.findViewById<TextView>(R.id.tvCartNull).text = "您暂无任何收藏店铺"
        adapter.setEmptyView(empty)


        // Only the checkbox child id is handled; clicks on any other child view do nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cbCartCheck -> {
                    adapter.toggleSelection(position)
                }
            }
        }

        // Shops with a null id are skipped; returning true consumes the long press in every case.
        adapter.setOnItemLongClickListener { _, _, position ->
            val shop = adapter.data[position]
            shop.id?.let {
                collectedId = it
                promptPopup.setPromptText("是否取消收藏该店铺").showPopupWindow()
            }
            true
        }

        // The button's selected flag acts as the select-all state and is flipped on each click
        // before being applied.
        viewCollectionSelectAll.setOnClickListener {
            it.isSelected = !it.isSelected
            adapter.selectAll(it.isSelected)
        }

        tvRemoveCollection.setOnClickListener {
            // Snapshot of the adapter's selection status, null if nothing has been posted yet.
            val value: CollectStatusUIEntity? = adapter.statusLiveData.value
        }
    }
}
