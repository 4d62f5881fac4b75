/*
 * Previews an order built from the passed FoldOrder, lets the user choose express delivery or
 * store pickup, and submits it. initData sends foldOrder for preview and loads the default
 * address; the preview fills the total and the address fills the address text. Submit stamps the
 * delivery way on each goods item and calls addOrder with the address, the goods and, for pickup,
 * the chosen store id. When collageOrdersLiveData returns a non-empty list, their ids go to
 * PaymentCenterActivity with the preview price, and this page closes.
 */
package com.quavimex.feiyinka.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.quavimex.feiyinka.adapter.order.StoreAdapter
import com.quavimex.feiyinka.databinding.ActivityConfirmOrderBinding
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.entity.goods.GenerateOrdersEntity
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.popup.SltDeliveryPopupWindow
import com.quavimex.feiyinka.vm.AddressViewModel
import com.quavimex.feiyinka.vm.OrderViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant.Key.EXTRA_DATA
import com.quavimex.library.config.Constant.Key.EXTRA_KEY
import com.quavimex.library.extension.currency
import com.quavimex.library.extension.singleTop

/**
 * 确认订单：预览 FoldOrder，提交后去收银台
 */
class ConfirmOrderActivity : ViewModelActivity<OrderViewModel, ActivityConfirmOrderBinding>() {
    companion object {
        // type: 商品类型（5 补货）
        fun start(context: Context, foldOrder: FoldOrder, type: Int = 0) {
            context.startActivity(
                Intent(context, ConfirmOrderActivity::class.java)
                    .putExtra(EXTRA_DATA, foldOrder).putExtra(EXTRA_KEY, type).singleTop()
            )
        }
    }

    override val viewModel: OrderViewModel by viewModels()
    private val addressViewModel: AddressViewModel by viewModels()
    private val storeAdapter by lazy { StoreAdapter() }

    // 1 快递配送，2 到店自提（选自提门店）
    private var deliveryWay = "1"
    /**
     * Switching the way swaps which of the address text and the store list is visible. Only pickup
     * fetches storefronts, and it fetches them again each time pickup is chosen.
     */
    private val deliveryPopup by lazy {
        SltDeliveryPopupWindow(this) { way ->
            deliveryWay = way
            binding.tvDelivery.text = if (way == "1") "配送方式：快递配送" else "配送方式：到店自提"
            binding.tvAddress.isVisible = way == "1"
            binding.rvStore.isVisible = way == "2"
            if (way == "2") addressViewModel.getStorefront()
        }
    }
    /**
     * A missing extra, or one of the wrong type, falls back to a FoldOrder built with defaults
     * instead of failing the cast.
     */
    private val foldOrder by lazy { intent.getSerializableExtra(EXTRA_DATA) as? FoldOrder ?: FoldOrder() }

    override fun createBinding() = ActivityConfirmOrderBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.tvGoods.text = foldOrder.goodsList.joinToString("\n") { "商品 ${it.spuId ?: ""}  x${it.quantity ?: ""}" }
        binding.tvDelivery.setOnClickListener { deliveryPopup.showPopupWindow() }
        binding.rvStore.adapter = storeAdapter
        storeAdapter.setOnItemClickListener { _, _, position ->
            val store = storeAdapter.getItem(position)
            // A store with no id is recorded as -1.
            storeAdapter.selectedId = store.id ?: "-1"
            // Redraws every row after selectedId changes.
            storeAdapter.notifyDataSetChanged()
            viewModel.postStore(store)
        }
        binding.btnSubmit.setOnClickListener {
            // 快递送到默认地址，自提送到所选门店
            val goods = foldOrder.goodsList.map { it.copy(deliveryWay = deliveryWay) }.toMutableList()
            // The store id is sent only for pickup. If pickup is chosen but no store was tapped,
            // it is null.
            val store = if (deliveryWay == "2") viewModel.storeLiveData.value?.id else null
            // The address viewModel holds comes first; only if none was posted is
            // foldOrder.addressId used.
            viewModel.addOrder(GenerateOrdersEntity(viewModel.addressLiveData.value?.id ?: foldOrder.addressId, goods, store))
        }
    }

    override fun initObserver() {
        addressViewModel.storefrontLive.observe(this) { storeAdapter.setList(it) }
        // A null default address is skipped, so any address posted earlier stays.
        addressViewModel.defaultAddressLive.observe(this) { it?.let(viewModel::postAddress) }
        viewModel.addressLiveData.observe(this) { address ->
            address?.let { binding.tvAddress.text = "收货地址：${it.contact}\n${it.fullAddress}" }
        }
        viewModel.previewOrderLiveData.observe(this) {
            binding.tvTotal.text = "合计：${it?.paymentPrice?.currency() ?: ""}"
        }
        viewModel.collageOrdersLiveData.observe(this) { orders ->
            if (orders.isEmpty()) return@observe
            PaymentCenterActivity.startOrder(
                this,
                OrderPay(orders.mapNotNull { it.id }.toMutableList(), "1"),
                viewModel.previewOrderLiveData.value?.paymentPrice ?: ""
            )
            // Closing here means going back from the payment page does not return to this order
            // form.
            finish()
        }
    }

    override fun initData() {
        viewModel.foldOrder(foldOrder)
        addressViewModel.defaultAddress()
    }
}
