/*
 * Each invoke returns a new MutableLiveData of nullable PayParametersEntity, the same value type
 * that PayParamsLiveData uses.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.library.entity.PayParametersEntity

internal object PayResultLiveData : Function0<MutableLiveData<PayParametersEntity?>> {
  public override operator fun invoke(): MutableLiveData<PayParametersEntity?> =
      MutableLiveData()
}
