/*
 * Retrofit suspend calls for the equity screens. Two are untyped Result<Any> reads whose data
 * callers must cast. A paged commission list is filtered by user, keyword and order status, and a
 * goods list returns PageData without page arguments. All filters are non-null strings, so each
 * one is always sent, empty or not.
 */
package unnamed

import com.quavimex.feiyinka.entity.equity.GgyDivideEntity
import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface EquityApi {

    @GET("/mall-user/api/equity/redPacketList")
    suspend fun redPacketList(@Query("current") current: Int, @Query("size") size: Int, @Query("status") status: String): Result<Any>

    @GET("/mall-user/api/equity/userAllCash")
    suspend fun userAllCash(): Result<Any>

    // 分红明细
    @GET("/mall-order/api/equity/ggyDivideCommission")
    suspend fun ggyDivideCommission(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("userId") userId: String,
        @Query("keyword") keyword: String,
        @Query("orderStatus") orderStatus: String
    ): Result<PageData<GgyDivideEntity>>

    @GET("/mall-goods/api/equity/rightGoodsList")
    suspend fun rightGoodsList(): Result<PageData<QualifyGoodsEntity>>
}
