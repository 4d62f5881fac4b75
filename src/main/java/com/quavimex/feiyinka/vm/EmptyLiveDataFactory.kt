/*
 * Each invoke returns a new MutableLiveData of Any, the same type ObjectLiveDataFactory builds.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object EmptyLiveDataFactory : Function0<MutableLiveData<Any>> {
    override fun invoke() = MutableLiveData<Any>()
}
