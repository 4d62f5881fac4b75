package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * listItem is sent as userShopId; currentPage is read when called, page size from
 * Constant.Config.SIZE.
 */
suspend fun ShopkeeperViewModel.verificationOrderListCoroutine(listItem: String): Result<PageData<OrderDetail>> = service.pageVerificationOrders(
    userShopId = listItem,
    current = currentPage,
    size = Constant.Config.SIZE
)
