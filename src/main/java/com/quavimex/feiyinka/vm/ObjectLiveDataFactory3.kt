/*
 * Provides untyped MutableLiveData, either a new one per factory call or one shared instance.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataFactory3 : Function0<MutableLiveData<Any>> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}

/**
 * Built on first access, then the same instance is returned on every later read.
 */
val orderInfoData by lazy { MutableLiveData<Any>() }
