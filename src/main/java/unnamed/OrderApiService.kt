/*
 * Declares the order service's Retrofit endpoints as suspend functions. They cover paged listing,
 * order detail and logistics, cancelling and confirming receipt, several payment calls, appraisal
 * submission, seckill preview and creation, discount and fold requests, and creating collage or
 * regular orders. Retrofit builds the implementation from the annotations, so a transport or HTTP
 * failure throws in the caller's coroutine instead of returning. Most POST calls take an okhttp
 * RequestBody the caller has already built, so the caller chooses the JSON shape and content type.
 * Answers arrive in the Result or BaseResult envelope for the caller to unwrap.
 */
package unnamed

import com.quavimex.feiyinka.entity.goods.KillOrderPay
import com.quavimex.feiyinka.entity.goods.RestPayEntity
import com.quavimex.feiyinka.entity.goods.SaveOrderEntity
import com.quavimex.feiyinka.entity.goods.SecKillPreviewEntity
import com.quavimex.feiyinka.entity.order.DiscountOrderEntity
import com.quavimex.feiyinka.entity.order.LogisticsDetail
import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.feiyinka.entity.order.OrderEntity
import com.quavimex.feiyinka.entity.order.PreviewOrderEntity
import com.quavimex.library.entity.PayParametersEntity
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Orders and payment. The paths are absolute like ShopApi's, so only the host of the base URL
 * the caller builds the client with is used.
 */
interface OrderApiService {

    // type: 订单类型, or the search text when searching
    @GET("/mall-order/api/orderinfo/page")
    suspend fun orderList(@Query("status") status: String, @Query("current") current: Int, @Query("type") type: String): Result<PageData<OrderEntity>>

    /**
     * The order id is a path segment, and the answer is only the envelope, with no data.
     */
    @PUT("/mall-order/api/orderinfo/cancel/{id}")
    suspend fun cancelOrder(@Path("id") id: String): BaseResult

    @GET("/mall-order/api/orderinfo/{id}")
    suspend fun orderInfo(@Path("id") id: String): Result<OrderDetail>

    @GET("/mall-order/api/orderinfo/logistics/{id}")
    suspend fun logisticsDetail(@Path("id") id: String): Result<LogisticsDetail>

    /**
     * The body is sent as built, with whatever content type the caller's RequestBody carries.
     */
    @POST("/mall-order/api/orderinfo/pay")
    suspend fun pay(@Body body: RequestBody): Result<PayParametersEntity>

    /**
     * Data is typed Any, so only the envelope's own fields have a known shape.
     */
    @PUT("/mall-order/api/orderinfo/receive/{id}")
    suspend fun receiveOrder(@Path("id") id: String): Result<Any>

    /**
     * Rest payment and the integrated payment below both answer with RestPayEntity.
     */
    @POST("/mall-order/api/orderinfo/restPay")
    suspend fun payRest(@Body body: RequestBody): Result<RestPayEntity>

    @POST("/mall-order/api/orderinfo/integratePay")
    suspend fun integratePay(@Body body: RequestBody): Result<RestPayEntity>

    @PUT("/mall-order/api/orderinfo/againConfirm/{id}")
    suspend fun againConfirm(@Path("id") id: String): Result<Any>

    /**
     * Appraisals are saved under the goodsAppraises path, not under orderinfo.
     */
    @POST("/mall-order/api/goodsAppraises/save")
    suspend fun submitAppraises(@Body body: RequestBody): BaseResult

    @POST("/mall-order/api/orderinfo/secKillPreview")
    suspend fun secKillPreview(@Body body: RequestBody): Result<SecKillPreviewEntity>

    @POST("/mall-order/api/orderinfo/createKillOrder")
    suspend fun createKillOrder(@Body body: RequestBody): Result<KillOrderPay>

    @POST("/mall-order/api/orderinfo/discountOrder")
    suspend fun discountOrder(@Body body: RequestBody): Result<DiscountOrderEntity>

    @POST("/mall-order/api/orderinfo/foldOrder")
    suspend fun foldOrder(@Body body: RequestBody): Result<PreviewOrderEntity>

    /**
     * Both order-creating calls answer with a list of SaveOrderEntity.
     */
    @POST("/mall-order/api/orderinfo/addCollageOrder")
    suspend fun addCollageOrder(@Body body: RequestBody): Result<List<SaveOrderEntity>>

    @POST("/mall-order/api/orderinfo/addOrder")
    suspend fun addOrder(@Body body: RequestBody): Result<List<SaveOrderEntity>>
}
