/*
 * Each call returns a new, empty LiveData that holds a single order detail.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.OrderDetail

internal object OrderDetailLiveDataFactory : () -> MutableLiveData<OrderDetail> {
    override operator fun invoke(): MutableLiveData<OrderDetail> = MutableLiveData()
}
