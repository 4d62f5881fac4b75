/*
 * Works like the other Any-typed factories here: each invoke yields a new, empty MutableLiveData
 * of Any.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

internal object GenericLiveData : Function0<MutableLiveData<Any>> {
  public override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
