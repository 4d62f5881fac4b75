/*
 * A function object that returns a new, empty MutableLiveData for a LimitIdentityEntity list each
 * time it is called.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.LimitIdentityEntity

/**
 * 身份限制信息 LiveData 提供者
 */
object LimitIdentityLiveDataProvider : () -> MutableLiveData<List<LimitIdentityEntity>> {
    override fun invoke() = MutableLiveData<List<LimitIdentityEntity>>()
}
