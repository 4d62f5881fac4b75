package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

/**
 * The body goes straight to the service; callers must read the untyped Result<Any>.
 */
suspend fun shopEditSubmitter(model: MineViewModel, body: ik1): Result<Any> =
    MineViewModel.apiService(model).shopEdit(body)
