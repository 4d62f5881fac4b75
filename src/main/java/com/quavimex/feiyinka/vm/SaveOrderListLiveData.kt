/*
 * Each invoke returns a new MutableLiveData for a list of SaveOrderEntity, whose type is declared
 * non-null, unlike most holders here.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.SaveOrderEntity

internal object SaveOrderListLiveData : Function0<MutableLiveData<List<SaveOrderEntity>>> {
  public override operator fun invoke(): MutableLiveData<List<SaveOrderEntity>> =
      MutableLiveData()
}
