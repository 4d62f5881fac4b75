/*
 * Suspending wrapper that sends a caller-built body to the service's add-shop-order call and
 * returns its BaseResult.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

// 店主添加修改订单
suspend fun ShopOrderInfoUpdateCall(model: ShopkeeperViewModel, body: RequestBody): BaseResult {
  return model.service.addShopOrder(body)
}
