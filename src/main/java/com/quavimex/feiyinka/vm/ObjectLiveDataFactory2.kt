/*
 * Creates a new, untyped MutableLiveData each time the object is invoked.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object ObjectLiveDataFactory2 : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()
}
