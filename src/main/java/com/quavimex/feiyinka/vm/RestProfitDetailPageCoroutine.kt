package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.IncomeBreakdownEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Reads model.page at call time, so set the page before invoking; size is Constant.Config.SIZE.
 */
class RestProfitDetailPageCoroutine(private val model: MineViewModel,private val type:String) {
    suspend operator fun invoke(): Result<PageData<IncomeBreakdownEntity>> =
        model.apiService.findRestProfitDetailPage(model.page, Constant.Config.SIZE, type)
}
