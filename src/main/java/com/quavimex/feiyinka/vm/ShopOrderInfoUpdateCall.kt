package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

// 店主添加修改订单
suspend fun ShopOrderInfoUpdateCall(model: ShopkeeperViewModel, body: ik1): BaseResult {
  // Both adding and modifying go through addShopOrder with the given body.
  return model.shopApi.addShopOrder(body)
}
