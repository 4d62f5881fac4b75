/*
 * Creates a fresh MutableLiveData with no value set for lists of admission application records on
 * every invoke call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord

object ApplyAdmissionLiveDataInitializer : () -> MutableLiveData<List<ApplyAdmissionRecord>> {
    override fun invoke(): MutableLiveData<List<ApplyAdmissionRecord>> {
        return MutableLiveData()
    }
}
