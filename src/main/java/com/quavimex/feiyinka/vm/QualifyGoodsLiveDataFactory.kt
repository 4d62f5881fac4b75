/*
 * Each invoke returns a new MutableLiveData for paged qualify goods entities, holding no value
 * until one is set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.library.network.base.PageData

object QualifyGoodsLiveDataFactory : Function0<MutableLiveData<PageData<QualifyGoodsEntity>>> {
    override fun invoke() = MutableLiveData<PageData<QualifyGoodsEntity>>()
}
