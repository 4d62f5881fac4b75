package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

/**
 * 店铺上线申请
 * @param model MineViewModel
 * @param body 请求体
 */
class ShopOnlineApplyRequest(private val model: MineViewModel, private val body: RequestBody) {
    /**
     * The body is fixed at construction, so every call resends the same body.
     */
    suspend operator fun invoke(): Result<Any> {
        return model.apiService.shopOnlineApply(body)
    }
}
