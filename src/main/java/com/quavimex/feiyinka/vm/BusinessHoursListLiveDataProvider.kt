/*
 * One lazily created LiveData of business-hours lists, shared by all ShopkeeperViewModel
 * receivers.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.BusinessHoursEntity

val ShopkeeperViewModel.businessHoursList by lazy { MutableLiveData<List<BusinessHoursEntity>>() }
