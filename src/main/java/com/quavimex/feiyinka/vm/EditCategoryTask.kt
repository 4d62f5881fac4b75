package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import unnamed.ik1

/**
 * Edits are described entirely by the ik1 body, which is sent unchanged.
 */
suspend fun ShopGoodsViewModel.EditCategoryTask(requestBody: ik1): BaseResult = apiService.editShopCategory(requestBody)
