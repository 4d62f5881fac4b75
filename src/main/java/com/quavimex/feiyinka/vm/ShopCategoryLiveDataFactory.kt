/*
 * A function object where each invoke gives a new, empty MutableLiveData typed for lists of
 * ShopCategoryEntity.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity

object ShopCategoryLiveDataFactory : () -> MutableLiveData<List<ShopCategoryEntity>> {
    override fun invoke() = MutableLiveData<List<ShopCategoryEntity>>()

}
