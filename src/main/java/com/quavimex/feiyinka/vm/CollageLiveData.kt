/*
 * Invoking this factory object yields a fresh, empty MutableLiveData of Any each time.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

internal object CollageLiveData : Function0<MutableLiveData<Any>> {
  public override operator fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
