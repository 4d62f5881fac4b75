/*
 * Retrofit suspend endpoints for account settings: binding and reading the payment password,
 * checking an SMS verify code, and adding or updating real-name details.
 */
package unnamed

import com.quavimex.feiyinka.entity.setting.SetPayPassword
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface SetApi {

    // The password goes in a form body, not in the URL.
    @FormUrlEncoded
    @POST("/mall-user/api/payPassword/bind")
    suspend fun bindPayPassword(@Field("payPassword") payPassword: String): Result<String>

    /**
     * The code travels as a query parameter, and only the envelope comes back.
     */
    @GET("/mall-user/api/sms/checkVerifyCode")
    suspend fun checkVerifyCode(@Query("code") code: String): BaseResult

    @GET("/mall-user/api/payPassword/info")
    suspend fun getSetPayPassword(): Result<SetPayPassword>

    /**
     * Adding posts a new record, while an update with the same kind of body uses PUT.
     */
    @POST("/mall-user/api/realName/add")
    suspend fun realNameAdd(@Body body: RequestBody): BaseResult

    @PUT("/mall-user/api/realName/update")
    suspend fun realNameUpdate(@Body body: RequestBody): BaseResult
}
