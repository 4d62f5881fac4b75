/*
 * Invoking returns a new, empty MutableLiveData of UserInfoEntity, and nothing is cached between
 * calls.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.UserInfoEntity

object UserInfoLiveDataFactory : () -> MutableLiveData<UserInfoEntity> {
    override fun invoke() = MutableLiveData<UserInfoEntity>()
}
