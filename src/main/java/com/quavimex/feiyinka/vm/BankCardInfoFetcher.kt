package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.BankCardEntity
import com.quavimex.library.network.base.Result

object BankCardInfoFetcher {
    /**
     * Forwards bankCardNo to getBankCardInfo as given and returns its Result untouched.
     */
    suspend fun fetch(
        model: ShopkeeperViewModel,
        bankCardNo: String,
    ): Result<BankCardEntity> = model.service.getBankCardInfo(bankCardNo)
}
