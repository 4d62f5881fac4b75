/*
 * Private factory whose every call makes a new, empty MutableLiveData for ByShopsEntity values.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity

private object ByShopLiveDataFactory : () -> MutableLiveData<ByShopsEntity> {
    override fun invoke(): MutableLiveData<ByShopsEntity> = MutableLiveData()
}
