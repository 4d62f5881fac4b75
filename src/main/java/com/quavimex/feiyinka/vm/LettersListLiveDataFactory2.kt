/*
 * Builds a separate, empty MutableLiveData for a list of Letters on each invoke call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.Letters

object LettersListLiveDataFactory2 : Function0<MutableLiveData<List<Letters>>> {
    override fun invoke(): MutableLiveData<List<Letters>> = MutableLiveData()
}
