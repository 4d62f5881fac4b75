/*
 * Suspends on apiService.findRestProfitDetail through the model and passes its Result straight
 * back.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.RestProfitDetailEntity
import com.quavimex.library.network.base.Result

class RestProfitDetailCoroutine(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<RestProfitDetailEntity> =
        model.apiService.findRestProfitDetail()
}
