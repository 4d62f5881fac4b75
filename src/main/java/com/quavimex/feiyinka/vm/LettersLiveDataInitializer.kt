/*
 * Each invoke builds a separate MutableLiveData for lists of letters, starting with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.Letters

object LettersLiveDataInitializer : () -> MutableLiveData<List<Letters>> {
    override fun invoke(): MutableLiveData<List<Letters>> {
        return MutableLiveData()
    }
}
