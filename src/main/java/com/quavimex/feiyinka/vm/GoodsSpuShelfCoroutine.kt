package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.RequestPayload

/**
 * The body is forwarded unchanged, and a failed call throws to the caller.
 */
suspend fun ShopGoodsViewModel.GoodsSpuShelfCoroutine(body: RequestPayload): BaseResult {
    return this.apiService.putGoods(body)
}
