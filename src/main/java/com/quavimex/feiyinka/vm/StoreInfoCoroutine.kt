/*
 * Fetches store info for Constant.storeID, read at call time; a null id is sent as an empty
 * string.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.Result

suspend fun ShopkeeperViewModel.storeInfoCoroutine(): Result<ShopInfoEntity> = service.getStoreInfo(Constant.storeID.orEmpty())
