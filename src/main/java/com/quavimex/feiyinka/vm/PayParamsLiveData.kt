/*
 * Each invoke returns a new, empty MutableLiveData typed for a nullable PayParametersEntity.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.library.entity.PayParametersEntity

internal object PayParamsLiveData : Function0<MutableLiveData<PayParametersEntity?>> {
  public override operator fun invoke(): MutableLiveData<PayParametersEntity?> = MutableLiveData()
}
