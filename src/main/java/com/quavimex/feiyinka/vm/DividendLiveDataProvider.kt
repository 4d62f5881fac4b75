/*
 * A function object that returns a new, empty MutableLiveData of DividendEntity on each
 * invocation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.DividendEntity

/**
 * 分红 LiveData 提供者
 */
object DividendLiveDataProvider : () -> MutableLiveData<DividendEntity> {
    override fun invoke() = MutableLiveData<DividendEntity>()
}
