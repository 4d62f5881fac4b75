/*
 * Retrofit suspend endpoints for the signed-in account: logout, real-name details, login-password
 * reset and phone change.
 */
package unnamed

import com.quavimex.feiyinka.entity.setting.RealNameEntity
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {

    @POST("/mall-user/api/user/logout")
    suspend fun logout(): BaseResult

    @GET("/mall-user/api/realName/detail")
    suspend fun getRealNameDetail(): Result<RealNameEntity>

    /**
     * The caller builds the body, and the answer's data is typed Any.
     */
    @PUT("/mall-user/api/user/restLoginPassword")
    suspend fun restLoginPassword(@Body body: RequestBody): Result<Any>

    /**
     * Answers with the envelope only.
     */
    @PUT("/mall-user/api/user/updatePhone")
    suspend fun updatePhone(@Body body: RequestBody): BaseResult
}
