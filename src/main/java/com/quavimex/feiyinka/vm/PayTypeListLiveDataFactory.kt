/*
 * Private factory whose every call makes a new, empty MutableLiveData for lists of PayTypeEntity.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.PayTypeEntity

private object PayTypeListLiveDataFactory : () -> MutableLiveData<List<PayTypeEntity>> {
    override fun invoke(): MutableLiveData<List<PayTypeEntity>> = MutableLiveData()
}
