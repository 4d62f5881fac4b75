/*
 * Each invoke returns a new MutableLiveData typed Any, holding no value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataCreator : Function0<MutableLiveData<Any>> {
    override fun invoke() = MutableLiveData<Any>()
}
