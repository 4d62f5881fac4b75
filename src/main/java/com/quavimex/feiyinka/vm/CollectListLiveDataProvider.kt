/*
 * A function object that returns a new, empty MutableLiveData for a CollectEntity list on every
 * call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.CollectEntity

/**
 * 收藏列表 LiveData 提供者
 */
object CollectListLiveDataProvider : () -> MutableLiveData<List<CollectEntity>> {
    override fun invoke() = MutableLiveData<List<CollectEntity>>()
}
