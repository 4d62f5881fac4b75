package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

class FindRankOrderInfoPageCoroutine(val model: MineViewModel) {
    /**
     * Loads the model's current page of rank order info.
     */
    suspend operator fun invoke(): Result<PageData<RankOrderInfoEntity>> {
        // page is read at call time, so set it before invoking; page size is always
        // Constant.Config.SIZE.
        return model.apiService.findRankOrderInfoPage(
            model.page,
            Constant.Config.SIZE,
            0
        )
    }
}
