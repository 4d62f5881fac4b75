/*
 * Suspending wrapper that forwards a caller-built request body to the service's deliver-goods
 * call.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun OrderDeliverGoodsCall(model: ShopkeeperViewModel, body: RequestBody): BaseResult {
  return model.service.deliverGoods(body)
}
