/*
 * Each invocation creates a new MutableLiveData that carries one page of shop goods entities.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.library.network.base.PageData

val ShopGoodsPageLiveDataSupplier = { MutableLiveData<PageData<ShopGoodsEntity>>() }
