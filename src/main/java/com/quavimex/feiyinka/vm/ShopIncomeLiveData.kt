/*
 * Each invoke builds a new, empty MutableLiveData for ShopIncome; instances are never reused.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopIncome

object ShopIncomeLiveData: () -> MutableLiveData<ShopIncome> {
    override fun invoke(): MutableLiveData<ShopIncome> {
        return MutableLiveData()
    }
}
