/*
 * Each call returns a distinct MutableLiveData of Any that starts without a value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object StatusLiveData: () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
