package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * currentPage is read when called, page size from Constant.Config.SIZE.
 */
suspend fun ShopkeeperViewModel.verificationOrderListCoroutine(userShopId: String): Result<PageData<OrderDetail>> = service.pageVerificationOrders(
    userShopId = userShopId,
    current = currentPage,
    size = Constant.Config.SIZE
)
