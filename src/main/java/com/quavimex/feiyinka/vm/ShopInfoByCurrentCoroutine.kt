/*
 * Asks the service for the current shop info list and returns its Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.library.network.base.Result

suspend fun ShopkeeperViewModel.shopInfoByCurrentCoroutine(): Result<List<ShopInfoEntity>> = service.findCurrentShopInfo()
