package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * The page argument is sent as couponsPage, while the request's page still comes from pageIndex.
 */
suspend fun ShopGoodsViewModel.CouponInfoListLoader(page: Int): Result<PageData<CouponManagementEntity>> = apiService.pageCoupons(
    shopId = shopCategoryId,
    couponsPage = page,
    page = pageIndex,
    pageSize = Constant.Config.SIZE
)
