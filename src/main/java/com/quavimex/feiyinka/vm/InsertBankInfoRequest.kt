/*
 * A callable request that sends the given RequestBody unchanged through the MineViewModel's
 * apiService insertBankInfo call and returns its BindCardEntity Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.BindCardEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

/**
 * 绑定银行卡
 * @param model MineViewModel
 * @param body 请求体
 */
class InsertBankInfoRequest(private val model: MineViewModel, private val body: RequestBody) {
    suspend operator fun invoke(): Result<BindCardEntity> {
        return model.apiService.insertBankInfo(body)
    }
}
