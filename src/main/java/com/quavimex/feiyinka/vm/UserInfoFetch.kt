package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.UserInfoEntity
import com.quavimex.library.network.base.Result

/**
 * Every call goes to apiService; nothing is cached at this level.
 */
suspend fun MineViewModel.UserInfoFetch(): Result<UserInfoEntity> {
        return apiService.findUserInfo()
}
