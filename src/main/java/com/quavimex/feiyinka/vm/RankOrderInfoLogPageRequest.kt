/*
 * Fetches one page of rank order info logs, using the view model's current page value and the
 * configured page size.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

suspend fun MineViewModel.rankOrderInfoLogPageRequest(): Result<PageData<RankOrderInfoEntity>> {
    return apiService.findRankOrderInfoLogPage(page, Constant.Config.SIZE)
}
