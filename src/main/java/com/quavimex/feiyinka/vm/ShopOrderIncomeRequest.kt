package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopIncome
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.Result

class ShopOrderIncomeRequest(
    private val model: ShopkeeperViewModel,
    private val time: String
) {
    suspend operator fun invoke(): Result<ShopIncome> {
        // Not paged, so model.currentPage is not used; time is forwarded exactly as given.
        return model.service.getShopIncomeByTime(Constant.storeID?: "", time)
    }
}
