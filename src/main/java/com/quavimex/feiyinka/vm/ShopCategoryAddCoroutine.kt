/*
 * Posts the body through apiService.addShopCategory and returns the BaseResult it produces.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult
import okhttp3.RequestBody

suspend fun ShopGoodsViewModel.ShopCategoryAddCoroutine(body: RequestBody): BaseResult {
    return this.apiService.addShopCategory(body)
}
