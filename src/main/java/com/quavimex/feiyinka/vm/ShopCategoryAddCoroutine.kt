package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.RequestPayload

/**
 * The body is forwarded unchanged; any thrown error reaches the caller uncaught.
 */
suspend fun ShopGoodsViewModel.ShopCategoryAddCoroutine(body: RequestPayload): BaseResult {
    return this.apiService.addShopCategory(body)
}
