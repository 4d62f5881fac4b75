package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

/**
 * Stock changes travel in the RequestBody body, which is passed through without checks.
 */
suspend fun ShopGoodsViewModel.StockUpdateTask(requestBody: RequestBody): BaseResult = apiService.updateSku(requestBody)
