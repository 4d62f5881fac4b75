/*
 * Each invoke builds a new MutableLiveData for a nullable StoreEntity, with no value set at first.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.StoreEntity

internal object StoreLiveData : Function0<MutableLiveData<StoreEntity?>> {
  public override operator fun invoke(): MutableLiveData<StoreEntity?> = MutableLiveData()
}
