/*
 * Suspends on model.apiService.shopLoginUserId and hands back its untyped Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun shopLoginUserIdLoader(model: MineViewModel): Result<Any> =
    model.apiService.shopLoginUserId()
