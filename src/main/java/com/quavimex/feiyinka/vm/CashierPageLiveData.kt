/*
 * Factory object that can be called as a function.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierEntity
import com.quavimex.library.network.base.PageData

/**
 * Each invoke builds a fresh MutableLiveData with no value, for one PageData page of
 * OrderCashierEntity items.
 */
object CashierPageLiveData: () -> MutableLiveData<PageData<OrderCashierEntity>> {
    override fun invoke(): MutableLiveData<PageData<OrderCashierEntity>> {
        return MutableLiveData()
    }
}
