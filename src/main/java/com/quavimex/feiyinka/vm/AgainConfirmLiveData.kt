/*
 * Each invoke call builds a new, empty MutableLiveData of Any, so two calls never share one
 * holder.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

internal object AgainConfirmLiveData : Function0<MutableLiveData<Any>> {
  public override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
