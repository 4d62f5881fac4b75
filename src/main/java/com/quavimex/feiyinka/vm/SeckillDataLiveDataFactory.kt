/*
 * Each invoke returns a new MutableLiveData for one SeckillData, the type SeckillHallFetch yields
 * inside its Result.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.SeckillData

object SeckillDataLiveDataFactory : Function0<MutableLiveData<SeckillData>> {
    override fun invoke() = MutableLiveData<SeckillData>()
}
