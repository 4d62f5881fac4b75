/*
 * Sends the notice id to userNoticeRead and returns the service Result as received.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun userNoticeReader(model: MineViewModel, id: String): Result<Any> =
    model.apiService.userNoticeRead(id)
