/*
 * Creates a fresh, empty MutableLiveData for a list of ProfitTypeTagEntity items on every invoke
 * call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.ProfitTypeTagEntity

object ProfitTypeTagListLiveDataFactory : Function0<MutableLiveData<List<ProfitTypeTagEntity>>> {
    override fun invoke(): MutableLiveData<List<ProfitTypeTagEntity>> = MutableLiveData()
}
