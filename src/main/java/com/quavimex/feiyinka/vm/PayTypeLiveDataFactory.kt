/*
 * Each invocation returns a new, empty MutableLiveData of a PayTypeEntity list, sharing no state.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.PayTypeEntity

object PayTypeLiveDataFactory : () -> MutableLiveData<List<PayTypeEntity>> {
    override fun invoke() = MutableLiveData<List<PayTypeEntity>>()
}
