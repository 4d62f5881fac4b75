/*
 * A function object that returns a new, empty MutableLiveData of ShopSalesDataEntity each time it
 * is invoked.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity

/**
 * 店铺销售数据 LiveData 提供者
 */
object ShopSalesDataLiveDataProvider : () -> MutableLiveData<ShopSalesDataEntity> {
    override fun invoke() = MutableLiveData<ShopSalesDataEntity>()
}
