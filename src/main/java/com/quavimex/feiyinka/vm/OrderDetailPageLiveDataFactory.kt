/*
 * Each call returns a new, empty LiveData for a page of order details, unlike the single-detail
 * factory.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.library.network.base.PageData

internal object OrderDetailPageLiveDataFactory : () -> MutableLiveData<PageData<OrderDetail>> {
    override operator fun invoke(): MutableLiveData<PageData<OrderDetail>> = MutableLiveData()
}
