/*
 * Deletes using the view model's current couponId, so set it before calling.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun ShopGoodsViewModel.DeleteGoodsTask(): Result<Any> = apiService.deleteShopCategoryById(couponId)
