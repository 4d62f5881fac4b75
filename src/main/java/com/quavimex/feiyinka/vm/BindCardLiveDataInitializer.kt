/*
 * Each invoke returns a new MutableLiveData for a bound-card entity, holding no value yet.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.BindCardEntity

object BindCardLiveDataInitializer : () -> MutableLiveData<BindCardEntity> {
    override fun invoke(): MutableLiveData<BindCardEntity> {
        return MutableLiveData()
    }
}
