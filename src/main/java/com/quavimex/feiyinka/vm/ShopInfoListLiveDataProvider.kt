/*
 * One lazily created LiveData of shop info lists, shared by every ShopkeeperViewModel.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity

val ShopkeeperViewModel.shopInfoList by lazy { MutableLiveData<List<ShopInfoEntity>>() }
