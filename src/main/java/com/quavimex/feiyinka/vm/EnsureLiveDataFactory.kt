/*
 * Callable object that builds a new MutableLiveData for EnsureEntity lists; its value stays null
 * until set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.EnsureEntity

object EnsureLiveDataFactory: () -> MutableLiveData<List<EnsureEntity>> {
    override fun invoke(): MutableLiveData<List<EnsureEntity>> {
        return MutableLiveData<List<EnsureEntity>>()
    }
}
