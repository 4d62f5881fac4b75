package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

suspend fun ShopPostAddCall(model: ShopkeeperViewModel, body: ik1): Result<String> {
  // The String payload from addShopPost is passed on unchanged inside Result.
  return model.shopApi.addShopPost(body)
}
