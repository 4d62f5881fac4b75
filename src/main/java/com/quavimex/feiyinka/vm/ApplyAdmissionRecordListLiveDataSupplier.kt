/*
 * A no-argument factory that returns a new MutableLiveData for ApplyAdmissionRecord lists on each
 * invoke, with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord

object ApplyAdmissionRecordListLiveDataSupplier : Function0<MutableLiveData<List<ApplyAdmissionRecord>>> {
    override fun invoke() = MutableLiveData<List<ApplyAdmissionRecord>>()
}
