/*
 * Shows the coupons of the store passed in the start extra, either those with status 1 or those
 * with status 0, and lets each coupon be switched to the other state. status is the activity's own
 * filter. The header button flips it, relabels itself and reloads, and the row adapter reads
 * status when binding to pick the action label. A row action sends 1 − status as the new value.
 * When a non-null edit result arrives, the current status list is reloaded.
 */
package com.quavimex.feiyinka.ui.shopkeeper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.databinding.ActivityShopManageBinding
import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.feiyinka.vm.ShopGoodsViewModel
import com.quavimex.library.base.ViewModelActivity
import com.quavimex.library.config.Constant

/**
 * 优惠券管理: the enabled (1) or disabled (0) coupons, each switched the other way.
 */
class CouponManagementActivity : ViewModelActivity<ShopGoodsViewModel, ActivityShopManageBinding>() {

    companion object {
        fun start(context: Context, storeId: String) {
            context.startActivity(Intent(context, CouponManagementActivity::class.java).putExtra(Constant.Key.EXTRA_ID, storeId))
        }
    }

    /**
     * Holds only 1 or 0. 1 - status toggles it, so 1 becomes 0 and 0 becomes 1.
     */
    private var status = 1

    private val couponAdapter = object : BaseQuickAdapter<CouponManagementEntity, BaseViewHolder>(R.layout.item_shop_manage) {
        override fun convert(holder: BaseViewHolder, item: CouponManagementEntity) {
            holder.setText(R.id.tvName, item.name)
                .setText(R.id.tvAction1, if (status == 1) "停用" else "启用")
        }
    }

    override val viewModel by viewModels<ShopGoodsViewModel>()

    override fun createBinding() = ActivityShopManageBinding.inflate(layoutInflater)

    override fun initUI(savedInstanceState: Bundle?) {
        // Copied into the view model; a missing extra becomes an empty string.
        viewModel.storeId = intent.getStringExtra(Constant.Key.EXTRA_ID).orEmpty()
        binding.titleBar.setTitleContent("优惠券管理")
        binding.rv.adapter = couponAdapter
        // The initial label matches the starting status of 1.
        binding.tvAction.text = "查看已停用"
        binding.tvAction.setOnClickListener {
            status = 1 - status
            binding.tvAction.text = if (status == 1) "查看已停用" else "查看已启用"
            viewModel.loadCouponList(status)
        }
        couponAdapter.addChildClickViewIds(R.id.tvAction1)
        couponAdapter.setOnItemChildClickListener { _, _, position ->
            viewModel.updateCouponEnable(couponAdapter.getItem(position).id.orEmpty(), (1 - status).toString())
        }
    }

    override fun initObserver() {
        viewModel.couponListLiveData.observe(this) { couponAdapter.setList(it.records) }
        // A null edit result triggers no reload.
        viewModel.couponEditEnableLiveData.observe(this) { if (it != null) viewModel.loadCouponList(status) }
    }

    override fun initData() {
        viewModel.loadCouponList(status)
    }
}
