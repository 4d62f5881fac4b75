/*
 * Private factory whose every call makes a new, empty MutableLiveData for a RankSettingEntity
 * value.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.RankSettingEntity

private object RankSettingLiveDataFactory : () -> MutableLiveData<RankSettingEntity> {
    override fun invoke(): MutableLiveData<RankSettingEntity> = MutableLiveData()
}
