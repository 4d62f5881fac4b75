/*
 * A single parameterless Retrofit suspend call answering Result<List<MainCategoryEntity>>.
 */
package unnamed

import com.quavimex.feiyinka.entity.mine.MainCategoryEntity
import com.quavimex.library.network.base.Result
import retrofit2.http.GET

interface CategoryApi {

    // 同 ApiService.getMainCategoryList
    @GET("/mall-shop/api/shopScope/mainCategoryList")
    suspend fun getMainCategories(): Result<List<MainCategoryEntity>>
}
