/*
 * Each invoke returns a new MutableLiveData for a list of strings, with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

object StringListLiveDataFactory : Function0<MutableLiveData<List<String>>> {
    override fun invoke() = MutableLiveData<List<String>>()
}
