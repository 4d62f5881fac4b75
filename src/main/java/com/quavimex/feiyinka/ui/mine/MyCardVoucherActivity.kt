/*
 * Lists the user's unused coupons, each row the coupon name over its end time. initData requests
 * status 0 with true, and each couponPage emission replaces the rows.
 */
package com.quavimex.feiyinka.ui.mine

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quavimex.feiyinka.databinding.ActivityMyCardVoucherBinding
import com.quavimex.feiyinka.entity.cart.CouponEntity
import com.quavimex.feiyinka.vm.MineViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.extension.singleTop

/**
 * 我的卡券
 */
class MyCardVoucherActivity : ViewModelActivity<MineViewModel, ActivityMyCardVoucherBinding>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * The end time fills the second line, so each row shows the coupon name and when it expires.
     */
    private val adapter by lazy { TextItemAdapter<CouponEntity> { it.name to it.endTime } }

    override fun createBinding() = ActivityMyCardVoucherBinding.inflate(layoutInflater)

    override fun initObserver() {
        binding.rvVoucher.adapter = adapter
        viewModel.couponPage.observe(this) { adapter.setList(it.records) }
    }

    override fun initData() {
        // 状态 0：未使用
        viewModel.fetchCouponPage("0", true)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCardVoucherActivity::class.java).singleTop())
        }
    }
}
