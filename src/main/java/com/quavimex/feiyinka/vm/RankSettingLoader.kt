/*
 * Fetches rank settings through model.apiService from a coroutine and returns its Result directly.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.RankSettingEntity
import com.quavimex.library.network.base.Result

suspend fun rankSettingLoader(model: MineViewModel): Result<RankSettingEntity> =
    model.apiService.rankSetting()
