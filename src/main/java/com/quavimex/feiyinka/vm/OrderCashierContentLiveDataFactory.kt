/*
 * Each call returns a new, empty LiveData for a page of cashier order content, so separate holders
 * never share a value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierContent
import com.quavimex.library.network.base.PageData

internal object OrderCashierContentLiveDataFactory : () -> MutableLiveData<PageData<OrderCashierContent>> {
    override operator fun invoke(): MutableLiveData<PageData<OrderCashierContent>> =
        MutableLiveData()
}
