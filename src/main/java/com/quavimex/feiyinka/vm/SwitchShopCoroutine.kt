/*
 * Forwards a prebuilt request body to the service's switchShop call, returning its BaseResult.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun ShopkeeperViewModel.switchShopCoroutine(body: RequestBody): BaseResult = service.switchShop(body)
