/*
 * Each invoke returns a new MutableLiveData for paged coupon center entities; observers get
 * nothing until a value is set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.CouponCenterEntity
import com.quavimex.library.network.base.PageData

object CouponCenterLiveDataFactory : Function0<MutableLiveData<PageData<CouponCenterEntity>>> {
    override fun invoke() = MutableLiveData<PageData<CouponCenterEntity>>()
}
