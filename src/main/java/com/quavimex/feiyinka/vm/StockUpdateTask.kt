package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

/**
 * Stock changes travel in the ik1 body, which is passed through without checks.
 */
suspend fun ShopGoodsViewModel.StockUpdateTask(requestBody: ik1): BaseResult = apiService.updateSku(requestBody)
