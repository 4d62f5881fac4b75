/*
 * Each invoke returns a new, valueless MutableLiveData holding a list of coupon categories.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.CouponCategory

object CouponCategoryLiveDataFactory : Function0<MutableLiveData<List<CouponCategory>>> {
    override fun invoke() = MutableLiveData<List<CouponCategory>>()
}
