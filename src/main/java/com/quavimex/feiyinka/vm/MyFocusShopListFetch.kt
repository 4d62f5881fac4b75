/*
 * Returns the untyped Result of apiService.getMyFocusShopList to the caller unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun MineViewModel.MyFocusShopListFetch(): Result<Any> {
        return apiService.getMyFocusShopList()
}
