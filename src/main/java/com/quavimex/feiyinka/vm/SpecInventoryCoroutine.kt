/*
 * Passes the id to apiService.getShopCategory and returns its Result, which is typed as a list of
 * SpecInventoryEntity.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.SpecInventoryEntity
import com.quavimex.library.network.base.Result

suspend fun ShopGoodsViewModel.SpecInventoryCoroutine(id: String): Result<List<SpecInventoryEntity>> {
    return this.apiService.getShopCategory(id)
}
