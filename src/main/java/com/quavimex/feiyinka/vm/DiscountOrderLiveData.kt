/*
 * Each invoke returns a new MutableLiveData typed for a nullable DiscountOrderEntity, with no
 * value set at creation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.DiscountOrderEntity

internal object DiscountOrderLiveData : Function0<MutableLiveData<DiscountOrderEntity?>> {
  public override operator fun invoke(): MutableLiveData<DiscountOrderEntity?> =
      MutableLiveData()
}
