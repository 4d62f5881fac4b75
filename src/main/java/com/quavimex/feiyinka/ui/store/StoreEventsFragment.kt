/*
 * Shows a store's promotions. The store id is read from the hosting activity's intent; activity
 * goods are then requested through OfflineViewModel and coupons through CartViewModel. The goods
 * fill the main RecyclerView, and the coupons fill a RecyclerView inside a header view added above
 * the goods. A tapped coupon's id goes to couponUser, and the result shows a message.
 */
package com.quavimex.feiyinka.ui.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.store.StoreEventsCouponAdapter
import com.quavimex.feiyinka.databinding.FragmentStoreEventsBinding
import com.quavimex.feiyinka.ui.mall.PromotionsAdapter
import com.quavimex.feiyinka.vm.CartViewModel
import com.quavimex.feiyinka.vm.OfflineViewModel
import com.quavimex.feiyinka.vm.StoreViewModel
import com.quavimex.library.base.ViewModelFragment
import com.quavimex.library.config.Constant

class StoreEventsFragment : ViewModelFragment<StoreViewModel, FragmentStoreEventsBinding>() {

    override val viewModel by viewModels<StoreViewModel>()

    private val couponAdapter by lazy {
        StoreEventsCouponAdapter()
    }

    /**
     * Both view models are scoped to this fragment through viewModels, separate from the
     * StoreViewModel above.
     */
    private val offlineViewModel by viewModels<OfflineViewModel>()
    private val cartViewModel by viewModels<CartViewModel>()

    private val goodsAdapter by lazy {
        PromotionsAdapter()
    }

    companion object Factory {
        /**
         * The position is stored in the arguments bundle under ARG_POSITION.
         */
        fun create(position: Int) = StoreEventsFragment().apply {
            arguments = bundleOf(ARG_POSITION to position)
        }

        private val ARG_POSITION = "position"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoreEventsBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // the store's activity goods and coupons; the store id is the host activity's extra
        val shopId = requireActivity().intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty()
        offlineViewModel.shopActivityGoods(shopId, true)
        cartViewModel.coupon(shopId)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Inflated with a null parent because the adapter attaches it as a header.
        val headPromotion = layoutInflater.inflate(R.layout.head_promotion, null)
        val rvCoupon = headPromotion.findViewById<RecyclerView>(R.id.rvCoupon)
        rvCoupon.adapter = couponAdapter
        binding.rv.adapter = goodsAdapter
        // The header holds the coupon list and sits above the goods rows in the same RecyclerView.
        goodsAdapter.addHeaderView(headPromotion)
        // A null page is skipped; otherwise the adapter's list is replaced with the page's
        // records.
        offlineViewModel.goodsPages.observe(viewLifecycleOwner) { it?.let { goodsAdapter.setList(it.records) } }
        // the store's coupons; a tap claims one
        cartViewModel.couponLiveData.observe(viewLifecycleOwner) { couponAdapter.setList(it.records) }
        // Tapping a coupon whose id is null does nothing.
        couponAdapter.setOnItemClickListener { _, _, position -> couponAdapter.getItem(position).id?.let(cartViewModel::couponUser) }
        // Any emission on this result shows the message, whatever value it carries.
        cartViewModel.couponUserResultLiveData.observe(viewLifecycleOwner) { showMessage("领取成功") }
    }
}
