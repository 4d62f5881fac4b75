/*
 * Each invoke returns a new MutableLiveData of Any with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataFactory : Function0<MutableLiveData<Any>> {
    override fun invoke() = MutableLiveData<Any>()
}
