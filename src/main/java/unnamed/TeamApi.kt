/*
 * Retrofit suspend endpoints for the user's team and earnings: a member summary, paged performance
 * and personal-profit lists, team totals, filter options and levels, one member's details, and the
 * filtered team list. The paged calls take current as the page number and size as the page length,
 * and they answer with PageData. Paths reach two services, mall-user and mall-order, both under
 * the client's one base host.
 */
package unnamed

import com.quavimex.feiyinka.entity.mine.MemberMessage
import com.quavimex.feiyinka.entity.mine.MyTeamEntity
import com.quavimex.feiyinka.entity.team.LevelEntity
import com.quavimex.feiyinka.entity.team.MemberDetailEntity
import com.quavimex.feiyinka.entity.team.PerformanceEntity
import com.quavimex.feiyinka.entity.team.SearchConditionEntity
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import retrofit2.http.GET
import retrofit2.http.Query

interface TeamApi {

    @GET("/mall-user/api/team/memberMessage")
    suspend fun memberMessage(): Result<MemberMessage>

    // 个人或团队收益
    @GET("/mall-order/api/performance/page")
    suspend fun performancePage(
        @Query("type") type: Int,
        @Query("queryDate") queryDate: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<PerformanceEntity>>

    /**
     * Unlike performancePage, this takes no type, only the date and the paging values.
     */
    @GET("/mall-order/api/performance/personalProfitPage")
    suspend fun personalProfitPage(@Query("queryDate") queryDate: String, @Query("current") current: Int, @Query("size") size: Int): Result<PageData<PerformanceEntity>>

    /**
     * Answers with a bare string rather than an entity.
     */
    @GET("/mall-order/api/performance/teamProfitAndOrderCount")
    suspend fun teamProfitAndOrderCount(): Result<String>

    @GET("/mall-user/api/team/searchCondition")
    suspend fun searchCondition(): Result<SearchConditionEntity>

    @GET("/mall-user/api/team/levels")
    suspend fun levels(@Query("identityStatus") identityStatus: String): Result<List<LevelEntity>>

    @GET("/mall-user/api/team/userMessage")
    suspend fun userMessage(@Query("userId") userId: String): Result<MemberDetailEntity>

    /**
     * Every filter is passed as a string, alongside current and size.
     */
    @GET("/mall-user/api/team/page")
    suspend fun myTeamPage(
        @Query("key") key: String,
        @Query("recommendStatus") recommendStatus: String,
        @Query("identityStatus") identityStatus: String,
        @Query("levelStatus") levelStatus: String,
        @Query("month") month: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<MyTeamEntity>>
}
