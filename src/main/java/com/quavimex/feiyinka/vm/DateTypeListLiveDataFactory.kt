/*
 * Creates a fresh MutableLiveData with no value for a list of DateType on every invocation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.DateType

object DateTypeListLiveDataFactory : Function0<MutableLiveData<List<DateType>>> {
    override fun invoke(): MutableLiveData<List<DateType>> = MutableLiveData()
}
