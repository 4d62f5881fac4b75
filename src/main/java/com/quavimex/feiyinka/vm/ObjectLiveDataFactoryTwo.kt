/*
 * Each call of this private factory yields a fresh, empty MutableLiveData of Any.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

private object ObjectLiveDataFactoryTwo : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
