package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

/**
 * The sessionId is forwarded as given; the service Result comes back untouched.
 */
suspend fun collectSubmitter(model: MineViewModel, sessionId: String): Result<Any> =
    model.apiService.collect(sessionId)
