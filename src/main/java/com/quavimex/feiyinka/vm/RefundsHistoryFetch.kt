package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.AfterSaleEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

suspend fun RefundsHistoryFetch(model: ShopkeeperViewModel, status: String): Result<PageData<AfterSaleEntity>> {
  // A null store ID is sent as an empty string; the page number is model.currentPage and the page
  // size is always Config.SIZE.
  return model.service.listRefundOrders(status, Constant.storeID?:"", model.currentPage, Constant.Config.SIZE)
}
