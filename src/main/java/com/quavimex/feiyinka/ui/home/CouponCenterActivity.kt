/*
 * Lists the coupons on offer and claims one on a tap. initData calls couponList with an empty
 * string and true, and each couponPageLiveData page replaces the list. A tap sends the coupon's id
 * to couponUser, and each couponUserLiveData value shows "领取成功". The list is not reloaded after a
 * claim.
 */
package com.quavimex.feiyinka.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavimex.feiyinka.adapter.home.GetCouponsAdapter
import com.quavimex.feiyinka.databinding.ActivityTitleListBinding
import com.quavimex.feiyinka.vm.GoodsViewModel
import com.quavimex.library.base.ViewModelActivity

/**
 * 领券中心: the coupons on offer; tapping one claims it.
 */
class CouponCenterActivity : ViewModelActivity<GoodsViewModel, ActivityTitleListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CouponCenterActivity::class.java))
        }
    }

    override val viewModel: GoodsViewModel by viewModels()

    private val couponsAdapter by lazy { GetCouponsAdapter() }

    override fun createBinding() = ActivityTitleListBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        binding.titleBar.setTitleContent("领券中心")
        binding.rv.adapter = couponsAdapter
        // The coupon is read from the adapter's own data, so it matches the row shown; a coupon
        // without an id is skipped.
        couponsAdapter.setOnItemClickListener { _, _, position ->
            couponsAdapter.data[position].id?.let { viewModel.couponUser(it) }
        }
    }

    override fun initObserver() {
        viewModel.couponPageLiveData.observe(this) { couponsAdapter.setList(it.records) }
        viewModel.couponUserLiveData.observe(this) { showMessage("领取成功") }
    }

    override fun initData() {
        viewModel.couponList("", true)
    }
}
