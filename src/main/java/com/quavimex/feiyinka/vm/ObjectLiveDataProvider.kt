package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataProvider : () -> MutableLiveData<Any> {
    /**
     * Each call returns a new, empty holder; instances are never reused here.
     */
    override fun invoke() = MutableLiveData<Any>()

}
