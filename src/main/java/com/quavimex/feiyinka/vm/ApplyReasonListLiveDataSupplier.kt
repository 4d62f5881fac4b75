/*
 * Each invoke creates a fresh MutableLiveData for ApplyReasonEntity lists, starting with no value
 * set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.ApplyReasonEntity

object ApplyReasonListLiveDataSupplier : Function0<MutableLiveData<List<ApplyReasonEntity>>> {
    override fun invoke() = MutableLiveData<List<ApplyReasonEntity>>()
}
