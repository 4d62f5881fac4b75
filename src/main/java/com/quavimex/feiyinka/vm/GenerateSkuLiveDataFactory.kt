/*
 * No-argument function object that produces MutableLiveData<GenerateSkuS> holders.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.GenerateSkuS

object GenerateSkuLiveDataFactory: () -> MutableLiveData<GenerateSkuS> {
    /**
     * Each call returns a new holder whose value stays null until set.
     */
    override fun invoke(): MutableLiveData<GenerateSkuS> {
        return MutableLiveData<GenerateSkuS>()
    }
}
