/*
 * Each call returns a new, empty LiveData typed Any, so it can hold any value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

internal object SharedObjectLiveDataFactory : () -> MutableLiveData<Any> {
    override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
