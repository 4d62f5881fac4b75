package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.BankCardEntity
import com.quavimex.library.network.base.Result

object BankCardInfoFetcher {
    /**
     * Forwards id to getBankCardInfo as given and returns its Result untouched.
     */
    suspend fun fetch(
        model: ShopkeeperViewModel,
        id: String,
    ): Result<BankCardEntity> = model.service.getBankCardInfo(id)
}
