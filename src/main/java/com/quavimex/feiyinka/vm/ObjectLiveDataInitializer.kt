/*
 * Builds a fresh MutableLiveData of Any per invoke, the same as ObjectLiveDataCreator.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataInitializer : Function0<MutableLiveData<Any>> {
    override fun invoke() = MutableLiveData<Any>()
}
