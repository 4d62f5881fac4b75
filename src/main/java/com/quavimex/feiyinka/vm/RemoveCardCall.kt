package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

/**
 * Forwards body untouched and returns the service's BaseResult as it is.
 */
suspend fun MineViewModel.RemoveCardCall(body: ik1): BaseResult {
        return apiService.removeCard(body)
}
