package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * The status argument filters the coupons, while the request's page comes from pageIndex.
 */
suspend fun ShopGoodsViewModel.CouponInfoListLoader(status: Int): Result<PageData<CouponManagementEntity>> = apiService.pageCoupons(
    shopId = storeId,
    status = status,
    current = pageIndex,
    size = Constant.Config.SIZE
)
