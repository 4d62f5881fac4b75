package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.OrderEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

// Loads the view model's current page.
suspend fun OrderListRequest(
    viewModel: OrderViewModel, type: String, flag: Boolean
): Result<PageData<OrderEntity>> = viewModel.apiService.orderList(type, viewModel.page, flag.toString())
