/*
 * Supplies a fresh String LiveData on each call, while phoneData is one shared lazy instance.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object StringLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke() = MutableLiveData<String>()
}

val phoneData by lazy { MutableLiveData<String>() }
