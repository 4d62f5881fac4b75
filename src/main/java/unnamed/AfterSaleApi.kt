/*
 * Declares Retrofit suspend calls for order refunds and returns: listing applications by status,
 * submitting and cancelling a return, reading one refund, and sending delivery or courier data as
 * a raw request body. Calls with no data answer BaseResult, while the list and detail reads wrap
 * their data in Result.
 */
package unnamed

import com.quavimex.feiyinka.entity.sale.AfterApplicationEntity
import com.quavimex.feiyinka.entity.sale.AfterSaleDetail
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

interface AfterSaleApi {

    @GET("/mall-order/api/orderRefunds/page")
    suspend fun orderFunds(@Query("status") status: String): Result<PageData<AfterApplicationEntity>>

    @POST("/mall-order/api/orderRefunds/returnGoods")
    suspend fun returnGoods(@Body body: RequestBody): BaseResult

    /**
     * Retrofit URL-encodes the id before putting it in the path, so a slash in it does not add a
     * segment.
     */
    @PUT("/mall-order/api/orderRefunds/cancel/{id}")
    suspend fun cancelReturnGoods(@Path("id") id: String): BaseResult

    @GET("/mall-order/api/orderRefunds/{id}")
    suspend fun orderRefundsDtl(@Path("id") id: String): Result<AfterSaleDetail>

    @PUT("/mall-order/api/orderRefunds/delivery")
    suspend fun orderDelivery(@Body body: RequestBody): BaseResult

    // 同 ShopApi.uploadCourier
    @PUT("/mall-order/api/shopOrderInfo/uploadCourier")
    suspend fun orderInfoCourier(@Body body: RequestBody): BaseResult
}
