/*
 * Each invocation returns a new MutableLiveData<Boolean> with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object BooleanLiveDataFactory2: () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

}
