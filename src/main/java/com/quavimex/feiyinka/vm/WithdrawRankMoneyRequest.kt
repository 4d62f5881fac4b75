package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

/**
 * 提现排名收益
 * @param model MineViewModel
 * @param body 请求体
 */
class WithdrawRankMoneyRequest(private val model: MineViewModel, private val body: RequestBody) {
    /**
     * The same body instance is sent again on every call of this request.
     */
    suspend operator fun invoke(): Result<Any> {
        return model.apiService.withdrawRankMoney(body)
    }
}
