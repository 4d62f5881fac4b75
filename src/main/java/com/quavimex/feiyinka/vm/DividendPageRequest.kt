package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.BonusEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Reads page, params_04 and params at call time, so set them first.
 */
suspend fun MineViewModel.dividendPageRequest(): Result<PageData<BonusEntity>> {
    return mine.dividendPage(page,Constant.Config.SIZE,params_04,params)
}
