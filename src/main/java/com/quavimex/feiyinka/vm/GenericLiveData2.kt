/*
 * Each call returns a fresh, valueless MutableLiveData that accepts any value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

val GenericLiveData2 = { MutableLiveData<Any>() }
