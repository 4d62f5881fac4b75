/*
 * A function object that creates a new, empty MutableLiveData for one PageData page of
 * CouponEntity each time it is invoked.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.cart.CouponEntity
import com.quavimex.library.network.base.PageData

/**
 * 优惠券分页 LiveData 提供者
 */
object CouponPageLiveDataProvider : () -> MutableLiveData<PageData<CouponEntity>> {
    override fun invoke() = MutableLiveData<PageData<CouponEntity>>()
}
