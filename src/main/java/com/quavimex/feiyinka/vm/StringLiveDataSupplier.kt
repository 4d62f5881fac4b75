/*
 * Returns a fresh MutableLiveData of String, with no value, on every invoke.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object StringLiveDataSupplier : Function0<MutableLiveData<String>> {
    override fun invoke() = MutableLiveData<String>()
}
