/*
 * Object callable as a function that makes MutableLiveData holders for GoodsShelfEntity lists.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.GoodsShelfEntity

object GoodsShelfLiveDataFactory: () -> MutableLiveData<List<GoodsShelfEntity>> {
    /**
     * A new instance per call, so callers never share one holder.
     */
    override fun invoke(): MutableLiveData<List<GoodsShelfEntity>> {
        return MutableLiveData<List<GoodsShelfEntity>>()
    }
}
