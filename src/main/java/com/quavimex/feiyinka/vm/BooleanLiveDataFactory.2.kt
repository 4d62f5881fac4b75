package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * Starts null rather than false, so reads need a null default.
 */
object BooleanLiveDataFactory : Function0<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
