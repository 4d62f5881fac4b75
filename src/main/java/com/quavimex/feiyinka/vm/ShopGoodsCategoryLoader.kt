package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild
import com.quavimex.library.network.base.Result

/**
 * Lists children of the view model's current shopCategoryId rather than an id passed in.
 */
suspend fun ShopGoodsViewModel.ShopGoodsCategoryLoader(): Result<List<ShopCategoryChild>> = apiService.listShopCategoryChildren(shopCategoryId)
