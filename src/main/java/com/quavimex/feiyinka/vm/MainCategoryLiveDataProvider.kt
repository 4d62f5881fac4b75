/*
 * A function object that produces a new, empty MutableLiveData holding a MainCategoryEntity list
 * whenever it is invoked.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.MainCategoryEntity

/**
 * 主要分类 LiveData 提供者
 */
object MainCategoryLiveDataProvider : () -> MutableLiveData<List<MainCategoryEntity>> {
    override fun invoke() = MutableLiveData<List<MainCategoryEntity>>()
}
