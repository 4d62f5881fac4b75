/*
 * Each invoke creates a new MutableLiveData for a nullable AddressEntity, unset until a caller
 * gives it one.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.address.AddressEntity

internal object OrderAddressLiveData : Function0<MutableLiveData<AddressEntity?>> {
  public override operator fun invoke(): MutableLiveData<AddressEntity?> = MutableLiveData()
}
