package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * As a Function0 it can be passed anywhere a () -> MutableLiveData<Any> factory is expected.
 */
object ObjectLiveDataSupplier : Function0<MutableLiveData<Any>> {
    override fun invoke() = MutableLiveData<Any>()
}
