/*
 * Each invoke returns a new MutableLiveData for one RankMsgEntity, initially without a value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.goods.RankMsgEntity

object RankMsgLiveDataFactory : Function0<MutableLiveData<RankMsgEntity>> {
    override fun invoke() = MutableLiveData<RankMsgEntity>()
}
