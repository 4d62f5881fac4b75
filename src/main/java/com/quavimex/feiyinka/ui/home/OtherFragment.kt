/*
 * Shows one home-page category tab: a five-column grid of second-level categories, a four-column
 * brand grid and a two-column product grid, all fed from a HomeViewModel shared with the host
 * activity. newInstance stores the category id in the arguments, and onViewCreated copies it into
 * extraId. Each onResume then clears the category grid and asks the view model to refresh and load
 * categories for that id. The observers in initObserver push the results into the adapters. Taps
 * open SingleCategoryActivity or GoodsDetailActivity, except the trimmed "more" cell, which
 * expands the grid in place.
 */
package com.quavimex.feiyinka.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.home.BrandSelectionAdapter
import com.quavimex.feiyinka.adapter.home.GoodsTypeAdapter
import com.quavimex.feiyinka.adapter.home.HomeGoodsAdapter
import com.quavimex.feiyinka.databinding.FragmentOtherBinding
import com.quavimex.feiyinka.entity.home.SecCatEntity
import com.quavimex.feiyinka.ui.classify.SingleCategoryActivity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.dp
import com.quavimex.library.kit.decoration.DividerItemDecoration

class OtherFragment : ViewModelFragment<HomeViewModel, FragmentOtherBinding>() {

    companion object {
        /**
         * The id is read back under the same Constant.Key.EXTRA_ID key in onViewCreated, so both
         * places must keep using that key.
         */
        fun newInstance(categoryId: String): OtherFragment {
            return OtherFragment().apply {
                arguments = bundleOf(Constant.Key.EXTRA_ID to categoryId)
            }
        }
    }
    /**
     * activityViewModels scopes the view model to the host activity, so its LiveData is shared
     * with other fragments that obtain it the same way.
     */
    override val viewModel: HomeViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOtherBinding {
        return FragmentOtherBinding.inflate(inflater, container, false)
    }

    private val goodsTypeAdapter by lazy { GoodsTypeAdapter() }
    private val brandSelectionAdapter by lazy { BrandSelectionAdapter() }
    private val smartRefreshToHotProductAdapter by lazy { HomeGoodsAdapter() }
    /**
     * Stays null when the fragment was built without newInstance arguments, in which case onResume
     * never calls homeSecCat.
     */
    var extraId: String? = null

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Emptying the grid first means a list expanded through the "more" cell collapses again
        // when fresh category data arrives.
        goodsTypeAdapter.setList(mutableListOf())
        viewModel.refresh(needShowError = true)
        extraId?.let {
            viewModel.homeSecCat(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            extraId = arguments?.getString(Constant.Key.EXTRA_ID)
            rvGoodsType.run {
                adapter = goodsTypeAdapter
                layoutManager = GridLayoutManager(requireContext(),5)
                addItemDecoration(DividerItemDecoration(8.dp, 0.dp))
            }

            rvHomeBrandSelection.run {
                adapter = brandSelectionAdapter
                layoutManager = GridLayoutManager(requireContext(), 4)
                addItemDecoration(DividerItemDecoration(12.dp, 19.dp))
            }

            rvSmartRefreshToHotProduct.run {
                adapter = smartRefreshToHotProductAdapter
                layoutManager = GridLayoutManager(requireContext(), 2)
                addItemDecoration(DividerItemDecoration(7.dp, 7.dp))
            }

            goodsTypeAdapter.setOnItemClickListener { _, _, position ->
                // Position 14 holds the "more categories" entry when the list was trimmed
                if (position == 14 && goodsTypeAdapter.data[position].id == "0000"){
                    // Puts back the full untrimmed list held in the LiveData, so all categories
                    // show until the next emission trims them again.
                    goodsTypeAdapter.setList(viewModel.secCatLiveData.value)
                }else{
                    goodsTypeAdapter.data[position].name?.let { name ->
                        goodsTypeAdapter.data[position].id?.let { secCatId ->
                            SingleCategoryActivity.start(requireContext(), name, secCatId)
                        }
                    }
                }
            }

            smartRefreshToHotProductAdapter.setOnItemClickListener { _, _, position ->
                smartRefreshToHotProductAdapter.data[position].id?.let { GoodsDetailActivity.start(requireContext(), it) }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.secCatLiveData.observe(this){
            // A list of 20 becomes items 0 to 13 plus the sentinel at index 14, so 15 cells, or
            // three rows of five; a list of exactly 15 is shown whole.
            if (it.size>15){
                val shown = it.subList(0, 14).toMutableList()
                shown.add(14,SecCatEntity("0000","更多分类",R.mipmap.more_categories))
                goodsTypeAdapter.setList(shown)
            }else{
                goodsTypeAdapter.setList(it)
            }
        }
        viewModel.favGoodsLiveData.observe(this){
            smartRefreshToHotProductAdapter.setList(it.records)
        }
    }
}
