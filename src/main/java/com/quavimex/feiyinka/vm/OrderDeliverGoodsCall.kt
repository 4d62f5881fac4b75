package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

suspend fun OrderDeliverGoodsCall(model: ShopkeeperViewModel, body: ik1): BaseResult {
  // Forwards body to deliverGoods as given; callers read the outcome from BaseResult.
  return model.shopApi.deliverGoods(body)
}
