/*
 * Each invoke makes a new MutableLiveData of Any, unlike the extension property below.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataProvider : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()

}

/**
 * This lazy delegate is top-level, so one MutableLiveData backs the property for every
 * ShopkeeperViewModel receiver.
 */
val ShopkeeperViewModel.objectLiveData by lazy { MutableLiveData<Any>() }
