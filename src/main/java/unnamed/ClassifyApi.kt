/*
 * Retrofit suspend calls for browsing by category: the top-level category list, then goods or
 * shops under a categoryId. Goods are paged by current and size. The shop list returns PageData
 * yet sends no page arguments, so the client gets only the page the server returns by default.
 */
package unnamed

import com.quavimex.feiyinka.entity.cart.CartGoods
import com.quavimex.feiyinka.entity.classify.GoodsCategoryEntity
import com.quavimex.feiyinka.entity.classify.ShopItemEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface ClassifyApi {

    @GET("/mall-goods/api/category/goodsTypeList")
    suspend fun goodsTypeList(
        @Query("categoryId") categoryId: String,
        @Query("type") type: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<CartGoods>>

    @GET("/mall-goods/api/category/homeCatType")
    suspend fun homeCatType(): Result<List<GoodsCategoryEntity>>

    @GET("/mall-shop/api/shopInfo/shopCategoryType")
    suspend fun shopCategoryType(@Query("categoryId") categoryId: String): Result<PageData<ShopItemEntity>>
}
