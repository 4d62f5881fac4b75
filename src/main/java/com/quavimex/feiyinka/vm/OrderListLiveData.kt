/*
 * Each call returns a fresh, valueless MutableLiveData holding a PageData of OrderEntity items.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.OrderEntity
import com.quavimex.library.network.base.PageData

val OrderListLiveData = { MutableLiveData<PageData<OrderEntity>>() }
