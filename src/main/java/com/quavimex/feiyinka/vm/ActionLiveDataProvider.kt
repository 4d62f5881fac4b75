/*
 * Each call returns a new, empty MutableLiveData typed to Any.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * 通用 LiveData 提供者
 */
object ActionLiveDataProvider : () -> MutableLiveData<Any> {
    override fun invoke() = MutableLiveData<Any>()
}
