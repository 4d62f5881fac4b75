/*
 * Lists goods shelves for the view model's own storeId, not Constant.storeID, and returns
 * apiService's Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.GoodsShelfEntity
import com.quavimex.library.network.base.Result

suspend fun ShopGoodsViewModel.ShopCategoryShelfCoroutine(): Result<List<GoodsShelfEntity>> {
    return this.apiService.listGoodsShelves(this.storeId)
}
