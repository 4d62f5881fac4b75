package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result
import unnamed.ik1

/**
 * The body is sent as given; the response is typed only as Result<Any>.
 */
suspend fun qrcodeSubmitter(model: MineViewModel, body: ik1): Result<Any> =
    MineViewModel.apiService(model).getQrcode(body)
