/*
 * Each call of the lambda builds a new MutableLiveData holder for one coupon.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity

val CouponLiveDataSupplier = { MutableLiveData<CouponManagementEntity>() }
