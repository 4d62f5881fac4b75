/*
 * Each call returns a new, valueless MutableLiveData, so observers and setters must share one
 * instance.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.OrderDetail

val OrderDetailLiveData = { MutableLiveData<OrderDetail>() }
