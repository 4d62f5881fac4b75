/*
 * Each invocation creates a new MutableLiveData that holds one page of coupon management entities.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.library.network.base.PageData

val CouponPageLiveDataSupplier = { MutableLiveData<PageData<CouponManagementEntity>>() }
