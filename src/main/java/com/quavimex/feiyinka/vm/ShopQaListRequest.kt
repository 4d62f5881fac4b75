/*
 * A callable request that fetches one page of FeedbackEntity items from the apiService shopQaList
 * call.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.FeedbackEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * 获得反馈列表
 * @param model MineViewModel
 */
class ShopQaListRequest(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<PageData<FeedbackEntity>> {
        // The page comes from model.page when this runs, and the page size is
        // Constant.Config.SIZE.
        return model.apiService.shopQaList(model.page, Constant.Config.SIZE)
    }
}
