package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * The page argument is sent as status, while the request's page still comes from pageIndex.
 */
suspend fun ShopGoodsViewModel.CouponInfoListLoader(page: Int): Result<PageData<CouponManagementEntity>> = apiService.pageCoupons(
    shopId = storeId,
    status = page,
    current = pageIndex,
    size = Constant.Config.SIZE
)
