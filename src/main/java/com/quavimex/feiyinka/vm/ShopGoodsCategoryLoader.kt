package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild
import com.quavimex.library.network.base.Result

/**
 * Lists children for the view model's storeId rather than an id passed in.
 */
suspend fun ShopGoodsViewModel.ShopGoodsCategoryLoader(): Result<List<ShopCategoryChild>> = apiService.listShopCategoryChildren(storeId)
