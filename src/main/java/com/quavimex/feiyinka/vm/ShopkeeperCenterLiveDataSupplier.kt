/*
 * Each invoke builds a new MutableLiveData for a ShopkeeperCenterEntity, which starts without a
 * value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperCenterEntity

object ShopkeeperCenterLiveDataSupplier : Function0<MutableLiveData<ShopkeeperCenterEntity>> {
    override fun invoke() = MutableLiveData<ShopkeeperCenterEntity>()
}
