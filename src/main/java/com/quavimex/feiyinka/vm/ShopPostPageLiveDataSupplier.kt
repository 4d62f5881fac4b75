/*
 * Creates a MutableLiveData for a PageData of ShopPost, with a new instance and no value on each
 * invoke.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ShopPost
import com.quavimex.library.network.base.PageData

object ShopPostPageLiveDataSupplier : Function0<MutableLiveData<PageData<ShopPost>>> {
    override fun invoke() = MutableLiveData<PageData<ShopPost>>()
}
