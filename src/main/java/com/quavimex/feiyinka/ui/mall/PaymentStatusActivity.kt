/*
 * Payment result screen that shows recommended goods in a two-column grid, with buttons to go home
 * or to view orders. initData requests the goods through HomeViewModel.favGoods. initObserver then
 * feeds each page from favGoodsLiveData into the adapter. Tapping a grid item opens its goods
 * detail page by id. start passes payPrice and integral as intent extras.
 */
package com.quavimex.feiyinka.ui.mall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavimex.feiyinka.adapter.home.HomeGoodsAdapter
import com.quavimex.feiyinka.databinding.ActivityPaymentStatusBinding
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.feiyinka.ui.goods.GoodsDetailActivity
import com.quavimex.feiyinka.ui.home.MainActivity
import com.quavimex.feiyinka.ui.order.MyOrderActivity
import com.quavimex.feiyinka.vm.HomeViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.dp
import com.quavimex.library.extension.singleTop
import com.quavimex.library.kit.decoration.DividerItemDecoration
import com.quavimex.library.network.base.PageData

/**
 * 支付状态页面
 */
class PaymentStatusActivity : ViewModelActivity<HomeViewModel, ActivityPaymentStatusBinding>() {

    override val viewModel: HomeViewModel by viewModels<HomeViewModel>()

    private val goodsAdapter: HomeGoodsAdapter by lazy {
        HomeGoodsAdapter()
    }

    override fun initData() {
        // The loaded page reaches the screen only through the favGoodsLiveData observer in
        // initObserver.
        viewModel.favGoods(true)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.favGoodsLiveData.observe(this) {
            onGoodsPageLoaded(it)
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        binding.run {
            rvMenuItems.adapter = goodsAdapter
            rvMenuItems.layoutManager = GridLayoutManager(this@PaymentStatusActivity, 2)
            // Adds 7 dp of spacing along both axes between grid cells.
            rvMenuItems.addItemDecoration(DividerItemDecoration(7.dp, 7.dp))
            goodsAdapter.setOnItemClickListener(::onGoodsItemClick)

            // The order button is forced visible on every launch, whatever the layout declares.
            tvCheckOrder.visibility = View.VISIBLE

            tvGoHome.onHomeClick()
            tvCheckOrder.onOrderClick()

        }

    }

    override fun createBinding(): ActivityPaymentStatusBinding =
        ActivityPaymentStatusBinding.inflate(layoutInflater)

    private fun onGoodsPageLoaded(page: PageData<FavGoodsEntity>) {
        // setList replaces the adapter contents, so each emitted page overwrites the previous one
        // rather than appending.
        goodsAdapter.setList(page.records)
    }

    private fun onGoodsItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes goodsAdapter.data directly, and the id is passed as a String to
        // GoodsDetailActivity.start.
        GoodsDetailActivity.start(this, goodsAdapter.data[position].id.toString())
    }

    private fun View.onHomeClick() {
        setOnClickListener {
            // Same call as the order button but with 0 instead of 4 as the last argument, and with
            // no further screen started.
            MainActivity.start(this@PaymentStatusActivity, true, 0)
        }
    }

    private fun View.onOrderClick() {
        setOnClickListener {
            // MyOrderActivity is started after MainActivity, so it is launched last and appears in
            // front of it.
            MainActivity.start(this@PaymentStatusActivity, true, 4)
            MyOrderActivity.start(this@PaymentStatusActivity)
        }
    }


    companion object {
        /**
         * payPrice is stored under EXTRA_DATA and integral under EXTRA_CONTENT.
         */
        fun start(context: Context, payPrice: String, integral: String) {
            context.startActivity(
                Intent(context, PaymentStatusActivity::class.java)
                    .putExtra(Constant.Key.EXTRA_DATA, payPrice)
                    .putExtra(Constant.Key.EXTRA_CONTENT, integral)
                    .singleTop()
            )
        }
    }
}
