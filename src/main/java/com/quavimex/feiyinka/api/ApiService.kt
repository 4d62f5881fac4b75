package com.quavimex.feiyinka.api

import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.library.network.base.Result
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A shop's page as customers see it: the same endpoints as ShopApi.listShopCategoryTree and
 * ShopApi.getStoreInfo.
 */
interface ApiService {

    @GET("/mall-goods/api/shopCategory/tree")
    suspend fun shopCategory(@Query("storeId") storeId: String): Result<List<ShopCategoryEntity>>

    @GET("/mall-shop/api/shopInfo/getStoreInfoById")
    suspend fun shopDetail(@Query("id") id: String): Result<ShopInfoEntity>
}
