package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Requests the page at the view model's current page, with Constant.Config.SIZE items.
 */
suspend fun MineViewModel.RankUnOrderInfoPageFetch(): Result<PageData<RankOrderInfoEntity>> {
        return apiService.findRankUnOrderInfoPage(page, Constant.Config.SIZE)
}
