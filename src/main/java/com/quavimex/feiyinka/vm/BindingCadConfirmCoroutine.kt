/*
 * Wraps apiService.bindingCadConfirm as a suspend invocable, sending the stored request body
 * unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

class BindingCadConfirmCoroutine(private val model: MineViewModel,private val requestBody: RequestBody) {
    suspend operator fun invoke(): BaseResult =
        model.apiService.bindingCadConfirm(requestBody)
}
