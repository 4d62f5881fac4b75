package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

/**
 * The body is forwarded as built by the caller; the Result returns without wrapping.
 */
suspend fun userUpdater(model: MineViewModel, body: ik1): Result<Any> =
    MineViewModel.apiService(model).userUpdate(body)
