/*
 * Gives a new, empty MutableLiveData for paged RankOrderInfoEntity results each time the object is
 * invoked.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity
import com.quavimex.library.network.base.PageData

object RankOrderInfoPageLiveDataFactory : Function0<MutableLiveData<PageData<RankOrderInfoEntity>>> {
    override fun invoke(): MutableLiveData<PageData<RankOrderInfoEntity>> = MutableLiveData()
}
