/*
 * Each invoke returns a new MutableLiveData for a SecCatEntity list, with no value until a caller
 * sets one.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.SecCatEntity

object SecCatLiveDataFactory: Function0<MutableLiveData<List<SecCatEntity>>> {
    override fun invoke(): MutableLiveData<List<SecCatEntity>> = MutableLiveData<List<SecCatEntity>>()
}
