/*
 * Deletes the post held in model.shopPost, sending a null id as an empty string.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult

suspend fun ShopPostDeleteCall(model: ShopkeeperViewModel): BaseResult {
  return model.service.deleteShopPost(model.shopPost.id ?: "")
}
