package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Reads the shared page counter as it stands, like the view model's own call.
 */
suspend fun MineViewModel.easyBankListRequest(): Result<PageData<BankCardEntity>> {
    return apiService.getEasyBankList(page, Constant.Config.SIZE)
}
