/*
 * Builds a separate, empty MutableLiveData for a list of order Letters on each invocation.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.Letters

object OrderLettersLiveDataFactory : Function0<MutableLiveData<List<Letters>>> {
    override fun invoke(): MutableLiveData<List<Letters>> = MutableLiveData()
}
