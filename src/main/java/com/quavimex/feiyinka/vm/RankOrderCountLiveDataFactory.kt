/*
 * Acts as a no-argument function returning a new, unset MutableLiveData<RankOrderCountEntity> on
 * every call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

import com.quavimex.feiyinka.entity.mine.RankOrderCountEntity

object RankOrderCountLiveDataFactory : () -> MutableLiveData<RankOrderCountEntity> {
    override fun invoke() = MutableLiveData<RankOrderCountEntity>()
}
