/*
 * Shows a list of coupons in a popup and hands the id of a tapped coupon to the receive callback;
 * the popup neither claims the coupon nor closes itself on a tap. setCoupons fills the adapter,
 * which exists from construction, so it can be called before the view is shown. The close icon
 * dismisses the popup.
 */
package com.quavimex.feiyinka.popup

import android.content.Context
import android.view.View
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.adapter.home.GetCouponsAdapter
import com.quavimex.feiyinka.databinding.PopupShopCouponsBinding
import com.quavimex.feiyinka.entity.home.CouponCenterEntity
import razerdp.basepopup.BasePopupWindow

/**
 * 领取优惠券：点击一张券回调其 id；领取成功后由调用方关闭
 */
class ShopCouponsPopupWindow(context: Context, private val receive: (id: String) -> Unit) : BasePopupWindow(context) {

    private lateinit var binding: PopupShopCouponsBinding

    private val adapter = GetCouponsAdapter()

    init {
        setContentView(createPopupById(R.layout.popup_shop_coupons))
    }

    fun setCoupons(list: List<CouponCenterEntity>): ShopCouponsPopupWindow {
        adapter.setList(list)
        return this
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupShopCouponsBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.rvCoupons.adapter = adapter
        // A coupon with a null id is passed on as an empty string.
        adapter.setOnItemClickListener { _, _, position ->
            receive(adapter.data[position].id ?: "")
        }
    }
}
