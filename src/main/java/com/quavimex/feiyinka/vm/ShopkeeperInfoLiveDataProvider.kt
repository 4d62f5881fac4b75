/*
 * One lazily created shopkeeper info LiveData, shared by every ShopkeeperViewModel receiver.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperInfoEntity

val ShopkeeperViewModel.shopkeeperInfo by lazy { MutableLiveData<ShopkeeperInfoEntity>() }
