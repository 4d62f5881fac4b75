package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

/**
 * body is passed to service.switchShop exactly as given, with no checks here.
 */
suspend fun ShopkeeperViewModel.switchShopCoroutine(body: ik1): BaseResult = service.switchShop(body)
