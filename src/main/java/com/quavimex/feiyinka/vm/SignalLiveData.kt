/*
 * Returns a newly created, empty MutableLiveData of Any on every call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object SignalLiveData: () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
