/*
 * Singleton factory; every call returns a new, empty MutableLiveData of Any.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ActionLiveData: () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
