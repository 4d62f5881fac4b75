package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

/**
 * The RequestBody body is passed through as given, so callers must build it completely first.
 */
suspend fun ShopGoodsViewModel.ShopCategoryTwoAddTask(requestBody: RequestBody): BaseResult = apiService.addShopTwoCategory(requestBody)
