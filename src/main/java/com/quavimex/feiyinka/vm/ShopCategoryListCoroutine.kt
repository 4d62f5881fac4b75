/*
 * Fetches the store's category tree through apiService, and a null Constant.storeID is passed as
 * an empty string instead.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.Result

suspend fun ShopGoodsViewModel.ShopCategoryListCoroutine(): Result<List<ShopCategoryEntity>> {
    return this.apiService.listShopCategoryTree(Constant.storeID ?: "")
}
