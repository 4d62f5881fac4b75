package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

/**
 * Edits are described entirely by the RequestBody body, which is sent unchanged.
 */
suspend fun ShopGoodsViewModel.EditCategoryTask(requestBody: RequestBody): BaseResult = apiService.editShopCategory(requestBody)
