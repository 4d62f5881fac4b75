/*
 * A function object that creates a new, empty MutableLiveData for a ServiceButtonEntity list on
 * every invocation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.ServiceButtonEntity

/**
 * 服务按钮列表 LiveData 提供者
 */
object ServiceButtonLiveDataProvider : () -> MutableLiveData<List<ServiceButtonEntity>> {
    override fun invoke() = MutableLiveData<List<ServiceButtonEntity>>()
}
