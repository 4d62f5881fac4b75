/*
 * A function object that returns a brand-new, empty MutableLiveData of Any on every invoke.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataSupplier : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()

}
