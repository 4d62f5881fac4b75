/*
 * Deletes a shop category by passing the given id straight to apiService.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult

suspend fun ShopGoodsViewModel.DeleteCategoryTask(categoryId: String): BaseResult = apiService.deleteShopCategories(categoryId)
