/*
 * Calling the object returns a fresh MutableLiveData for OperatingIncomeEntity; no instance is
 * cached between calls.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.OperatingIncomeEntity

object OperatingIncomeLiveData: () -> MutableLiveData<OperatingIncomeEntity> {
    override fun invoke(): MutableLiveData<OperatingIncomeEntity> {
        return MutableLiveData()
    }
}
