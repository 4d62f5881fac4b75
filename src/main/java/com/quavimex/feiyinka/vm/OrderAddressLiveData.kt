package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.OrderAddress

/**
 * A new holder each call; the address reads null until something sets it.
 */
internal object OrderAddressLiveData : Function0<MutableLiveData<OrderAddress?>> {
  public override operator fun invoke(): MutableLiveData<OrderAddress?> = MutableLiveData()
}
