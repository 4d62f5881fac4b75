/*
 * Builds a new MutableLiveData of Any each time the lambda is invoked.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

val AnyLiveDataSupplier = { MutableLiveData<Any>() }
