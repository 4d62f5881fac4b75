/*
 * Every invoke returns its own new MutableLiveData, typed for a non-null WorkbenchEntity list and
 * initially without a value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.shopkeeper.WorkbenchEntity

object WorkbenchListLiveData: () -> MutableLiveData<List<WorkbenchEntity>> {
    override fun invoke(): MutableLiveData<List<WorkbenchEntity>> {
        return MutableLiveData()
    }
}
