/*
 * Each call yields a new, empty MutableLiveData of Any; nothing is shared.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object CommandLiveData: () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> {
        return MutableLiveData()
    }
}
