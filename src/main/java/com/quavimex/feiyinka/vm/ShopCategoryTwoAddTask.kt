package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

/**
 * The ik1 body is passed through as given, so callers must build it completely first.
 */
suspend fun ShopGoodsViewModel.ShopCategoryTwoAddTask(requestBody: ik1): BaseResult = apiService.addShopTwoCategory(requestBody)
