package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.WithdrawalsRecordEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Requests the page at the model's current page, each page sized by Constant.Config.SIZE.
 */
suspend fun withdrawalsLogLoader(model: MineViewModel): Result<PageData<WithdrawalsRecordEntity>> =
    model.apiService.withdrawLogList(model.page, Constant.Config.SIZE)
