/*
 * Each invocation yields a new MutableLiveData of Any, not shared between callers.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

val ObjectLiveDataSupplier2 = { MutableLiveData<Any>() }
