package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

internal object ObjectLiveDataFactory2 : () -> MutableLiveData<Any> {
    /**
     * Returns a fresh, empty holder; holders are never reused across calls.
     */
    override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
