/*
 * Each invoke builds a new MutableLiveData for a nullable PreviewOrderEntity, holding no value
 * until one is set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.PreviewOrderEntity

internal object PreviewOrderLiveData : Function0<MutableLiveData<PreviewOrderEntity?>> {
  public override operator fun invoke(): MutableLiveData<PreviewOrderEntity?> =
      MutableLiveData()
}
