/*
 * Each invoke creates a separate MutableLiveData whose DateType list value may also be set to
 * null.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.DateType

object DateTypeListLiveData: () -> MutableLiveData<List<DateType>?> {
    override fun invoke(): MutableLiveData<List<DateType>?> {
        return MutableLiveData()
    }
}
