package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataFactory : () -> MutableLiveData<Any> {
    /**
     * Each call returns a new, empty holder, so callers never share state.
     */
    override fun invoke() = MutableLiveData<Any>()

}
