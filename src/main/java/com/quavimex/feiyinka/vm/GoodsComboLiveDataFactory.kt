/*
 * A zero-argument function object, where each invoke yields a fresh MutableLiveData that holds no
 * GoodsComboEntity list yet.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.GoodsComboEntity

object GoodsComboLiveDataFactory : () -> MutableLiveData<List<GoodsComboEntity>> {
    override fun invoke() = MutableLiveData<List<GoodsComboEntity>>()

}
