package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.OrderEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

// Loads the view model's current page with the configured page size.
suspend fun OrderListRequest(
    viewModel: OrderViewModel, type: String, flag: Boolean
): Result<PageData<OrderEntity>> = viewModel.apiService.orderList(type, flag.toString(), viewModel.page, Constant.Config.SIZE)
