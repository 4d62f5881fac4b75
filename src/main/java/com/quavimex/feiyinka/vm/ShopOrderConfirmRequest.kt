/*
 * Confirms a single shop order by passing its id to confirmShopOrder and returning the service's
 * BaseResult.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult

class ShopOrderConfirmRequest(
    private val model: ShopkeeperViewModel,
    private val orderId: String
) {
    suspend operator fun invoke(): BaseResult {
        return model.service.confirmShopOrder(orderId)
    }
}
