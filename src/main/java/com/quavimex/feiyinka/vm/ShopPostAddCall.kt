/*
 * Suspending wrapper that posts a body to add a shop post and returns a String Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

suspend fun ShopPostAddCall(model: ShopkeeperViewModel, body: RequestBody): Result<String> {
  return model.service.addShopPost(body)
}
