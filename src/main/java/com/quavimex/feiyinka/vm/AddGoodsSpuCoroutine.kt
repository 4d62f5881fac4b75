package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.RequestPayload

/**
 * The body is forwarded unchanged, and network failures propagate to the caller.
 */
suspend fun ShopGoodsViewModel.AddGoodsSpuCoroutine(body: RequestPayload): BaseResult {
    return this.apiService.addSpu(body)
}
