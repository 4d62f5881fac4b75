package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Passes no page or size, unlike the other paged requests here.
 */
suspend fun MineViewModel.easyBankListRequest(): Result<PageData<BankCardEntity>> {
    return mine.easyBankPage()
}
