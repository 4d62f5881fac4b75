/*
 * Each invoke builds a new MutableLiveData for a nullable RestPayEntity, empty at creation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.RestPayEntity

internal object RestPayLiveData : Function0<MutableLiveData<RestPayEntity?>> {
  public override operator fun invoke(): MutableLiveData<RestPayEntity?> = MutableLiveData()
}
