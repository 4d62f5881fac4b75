/*
 * Each invoke returns a new MutableLiveData for paged favourite goods, left without a value until
 * a caller posts one.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.library.network.base.PageData

object FavGoodsLiveDataFactory : Function0<MutableLiveData<PageData<FavGoodsEntity>>> {
    override fun invoke() = MutableLiveData<PageData<FavGoodsEntity>>()
}
