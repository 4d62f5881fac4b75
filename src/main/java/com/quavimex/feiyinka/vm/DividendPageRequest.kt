package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.BonusEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Reads page at call time, so set it first.
 */
suspend fun MineViewModel.dividendPageRequest(): Result<PageData<BonusEntity>> {
    return apiService.getDividendPage(page, Constant.Config.SIZE)
}
