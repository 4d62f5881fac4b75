/*
 * Produces a new MutableLiveData of Any, with no value set, on every invocation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

val VoidLiveDataSupplier = { MutableLiveData<Any>() }
