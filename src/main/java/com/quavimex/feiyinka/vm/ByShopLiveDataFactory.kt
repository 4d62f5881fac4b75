package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ByShopEntity

/**
 * New empty holder per call, with no value until one is posted.
 */
private object ByShopLiveDataFactory : () -> MutableLiveData<ByShopEntity> {
    override fun invoke(): MutableLiveData<ByShopEntity> = MutableLiveData()
}
