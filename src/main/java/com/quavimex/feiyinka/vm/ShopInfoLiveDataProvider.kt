/*
 * One lazily created single shop info LiveData, shared by every ShopkeeperViewModel.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity

val ShopkeeperViewModel.shopInfo by lazy { MutableLiveData<ShopInfoEntity>() }
