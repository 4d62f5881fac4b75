/*
 * Invoking the object creates a new MutableLiveData for ShopkeeperCenterEntity, which has no value
 * until one is set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperCenterEntity

object ShopkeeperCenterLiveData: () -> MutableLiveData<ShopkeeperCenterEntity> {
    override fun invoke(): MutableLiveData<ShopkeeperCenterEntity> {
        return MutableLiveData()
    }
}
