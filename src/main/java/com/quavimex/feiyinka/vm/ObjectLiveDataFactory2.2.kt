package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * Each call makes a new untyped holder that callers never share and that starts with no value.
 */
object ObjectLiveDataFactory2: () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData<Any>()
    }
}
