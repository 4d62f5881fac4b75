/*
 * Suspending wrapper that fetches shopkeeper info from the view model's service, taking no
 * parameters beyond the model.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperInfoEntity
import com.quavimex.library.network.base.Result

suspend fun ShopkeeperInfoFetch(model: ShopkeeperViewModel): Result<ShopkeeperInfoEntity> {
  return model.service.getShopkeeperInfo()
}
