package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

/**
 * Sends the request body as is; returns BaseResult rather than Result.
 */
class BindingCadConfirmCoroutine(private val model: MineViewModel,private val requestBody: ik1) {
    suspend operator fun invoke(): BaseResult =
        model.api.bindingCadConfirm(requestBody)
}
