/*
 * Private factory whose every call makes a new, empty MutableLiveData of Any.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

private object ObjectLiveDataFactoryThree : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
