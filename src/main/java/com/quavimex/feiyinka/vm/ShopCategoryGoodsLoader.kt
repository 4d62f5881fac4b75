package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Goods id, shelf status, store and page are read from the view model's state at call time, so
 * set them first.
 */
suspend fun ShopGoodsViewModel.ShopCategoryGoodsLoader(): Result<PageData<ShopGoodsEntity>> = apiService.pageShopCategoryGoods(
    categoryId = goodsId,
    shelf = shelfStatus,
    storeId = storeId,
    current = pageIndex,
    size = Constant.Config.SIZE
)
