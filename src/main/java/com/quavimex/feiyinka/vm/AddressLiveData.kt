/*
 * Each call returns a fresh, valueless MutableLiveData for AddressEntity values.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.address.AddressEntity

val AddressLiveData = { MutableLiveData<AddressEntity>() }
