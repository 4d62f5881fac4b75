package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

/**
 * 提现排名收益
 * @param model MineViewModel
 * @param body 请求体
 */
class WithdrawRankMoneyRequest(private val model: MineViewModel, private val body: ik1) {
    /**
     * The same body instance is sent again on every call of this request.
     */
    suspend operator fun invoke(): Result<Any> {
        return model.api.withdrawRankMoney(body)
    }
}
