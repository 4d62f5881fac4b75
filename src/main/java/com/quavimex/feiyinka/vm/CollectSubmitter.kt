package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

/**
 * The relationId is forwarded as given; the service Result comes back untouched.
 */
suspend fun collectSubmitter(model: MineViewModel, relationId: String): Result<Any> =
    model.apiService.collect(relationId)
