/*
 * One lazily created ByShopsEntity LiveData, shared by every ShopkeeperViewModel.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity

val ShopkeeperViewModel.byShop by lazy { MutableLiveData<ByShopsEntity>() }
