/*
 * Private factory whose every call makes a new, empty MutableLiveData holding lists of Letters.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.order.Letters

private object LettersListLiveDataFactory : () -> MutableLiveData<List<Letters>> {
    override fun invoke(): MutableLiveData<List<Letters>> = MutableLiveData()
}
