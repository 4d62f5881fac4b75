package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

/**
 * body is forwarded as given, and the reply payload is typed only as Any.
 */
suspend fun MineViewModel.feedbackAddRequest(body:ik1): Result<Any> {
    return mine.feedbackAdd(body)
}
