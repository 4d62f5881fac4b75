package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * Each call returns a new, empty MutableLiveData with no value set.
 */
private object ObjectLiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
