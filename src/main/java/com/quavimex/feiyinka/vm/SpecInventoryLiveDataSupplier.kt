/*
 * Invoking the lambda returns a new holder for a list of spec inventory entities.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.SpecInventoryEntity

val SpecInventoryLiveDataSupplier = { MutableLiveData<List<SpecInventoryEntity>>() }
