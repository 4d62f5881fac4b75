/*
 * Each invoke returns a new MutableLiveData of Boolean without an initial value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object BooleanLiveDataFactory : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
