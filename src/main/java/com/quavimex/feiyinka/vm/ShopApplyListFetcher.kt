package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord
import com.quavimex.library.network.base.Result

object ShopApplyListFetcher {
    /**
     * Passes phone as given to listShopApplies, with no trimming or checks here.
     */
    suspend fun fetch(
        model: ShopkeeperViewModel,
        phone: String,
    ): Result<List<ApplyAdmissionRecord>> = model.service.listShopApplies(phone)
}
