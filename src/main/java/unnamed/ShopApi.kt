/*
 * Declares the Retrofit service for the back-end paths under mall-shop, mall-order, mall-goods,
 * mall-user and system, with one suspend method per endpoint. Each call builds its URL from its
 * @Path and @Query arguments. Calls with a @Body send the caller-built okhttp RequestBody
 * unchanged, so choosing its content and media type is up to the caller. Every method returns the
 * shared Result wrapper: some carry a single object, some a MutableList, and paged endpoints a
 * PageData. The methods hold no state, so any call order is up to the callers.
 */
package unnamed

import com.quavimex.feiyinka.entity.login.AgreementEntity
import com.quavimex.feiyinka.entity.mall.MallEntity
import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord
import com.quavimex.feiyinka.entity.mine.BankEntity
import com.quavimex.feiyinka.entity.mine.DateType
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.feiyinka.entity.replenishment.GiveAwayRecordsEntity
import com.quavimex.feiyinka.entity.shopkeeper.AfterSaleEntity
import com.quavimex.feiyinka.entity.shopkeeper.ApplyReasonEntity
import com.quavimex.feiyinka.entity.shopkeeper.BankCardEntity
import com.quavimex.feiyinka.entity.shopkeeper.BrowseRecord
import com.quavimex.feiyinka.entity.shopkeeper.BusinessAnalysisEntity
import com.quavimex.feiyinka.entity.shopkeeper.BusinessHoursEntity
import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity
import com.quavimex.feiyinka.entity.shopkeeper.CouponManagementEntity
import com.quavimex.feiyinka.entity.shopkeeper.CustomerDetails
import com.quavimex.feiyinka.entity.shopkeeper.CustomerEntity
import com.quavimex.feiyinka.entity.shopkeeper.EnsureEntity
import com.quavimex.feiyinka.entity.shopkeeper.FreightTemplateEntity
import com.quavimex.feiyinka.entity.shopkeeper.GenerateSkuS
import com.quavimex.feiyinka.entity.shopkeeper.GoodsShelfEntity
import com.quavimex.feiyinka.entity.shopkeeper.LogisticsCompanyEntity
import com.quavimex.feiyinka.entity.shopkeeper.OperatingIncomeEntity
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierContent
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierEntity
import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsDetail
import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsEntity
import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity
import com.quavimex.feiyinka.entity.shopkeeper.ReturnsDetailedEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopGainsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopIncome
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopOrderEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopPost
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopWithRecordEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperInfoEntity
import com.quavimex.feiyinka.entity.shopkeeper.SpecInventoryEntity
import com.quavimex.feiyinka.entity.shopkeeper.TagEntity
import com.quavimex.library.network.base.BaseApi
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime through Retrofit.create, and each suspend method
 * suspends until the response arrives. Every path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries. A base URL ending in
 * /api/ still yields requests at the host root. Query parameters are appended in declaration
 * order. A String argument is never omitted: an empty string still sends the key with no value,
 * for example name=. A non-2xx response makes these suspend calls throw HttpException instead of
 * returning a Result.
 */
interface ShopApi : BaseApi {

    /**
     * 获取登录商家信息
     */
    @POST("/mall-shop/api/shopInfo/findShopkeeperInfo")
    suspend fun getShopkeeperInfo(): Result<ShopkeeperInfoEntity>

    /**
     * 获取商家旗下门店列表
     */
    @POST("/mall-shop/api/shopInfo/findShopInfoByCurrentLoginUser")
    suspend fun findCurrentShopInfo(): Result<MutableList<ShopInfoEntity>>

    /**
     * 查看角色列表接口
     */
    @GET("/system/api/role/findRoleListByShopId")
    suspend fun listPositions(
        @Query("storeId") storeId: String
    ): Result<MutableList<PositionEntity>>


    /**
     * The phone number goes in the query string, and Retrofit URL-encodes it before sending. The
     * body comes back as a bare String inside Result, with no entity type. The caller reads that
     * string directly and must handle an empty value itself.
     */
    @GET("/mall-shop/api/shopPost/findUserNameByPhone")
    suspend fun findUserNameByPhone(
        @Query("phone") phone: String
    ): Result<String>

    /**
     * The RequestBody is sent as is, with no converter applied. The caller must set both the
     * serialised content and its media type before calling. The result is a Result<String> rather
     * than Result<Any>, so the endpoint hands back a string value the caller can read. Editing the
     * same kind of record goes through editShopPost, which uses PUT instead of POST.
     */
    @POST("/mall-shop/api/shopPost/add")
    suspend fun addShopPost(
        @Body body: RequestBody
    ): Result<String>

    /**
     * Paging uses current and size here, not the pageNum and pageSize pair used by the notice and
     * income endpoints. For example, pageShopPosts("s1", 1, 10) requests
     * /mall-shop/api/shopPost/page?storeId=s1&current=1&size=10, with parameters in declaration
     * order. Each call returns one PageData page of ShopPost. Fetching further pages means calling
     * again with a higher current.
     */
    @GET("/mall-shop/api/shopPost/page")
    suspend fun pageShopPosts(
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<ShopPost>>

    /**
     * Uses PUT with a caller-built body, while creation uses POST on the add path. Nothing in the
     * signature identifies the record, so the body itself must carry whatever identifies the post
     * being edited. Like addShopPost, it returns a Result<String>.
     */
    @PUT("/mall-shop/api/shopPost/edit")
    suspend fun editShopPost(
        @Body body: RequestBody
    ): Result<String>

    /**
     * The id fills the {id} segment. For example, deleteShopPost("42") sends DELETE
     * /mall-shop/api/shopPost/delete/42. Retrofit encodes path values by default, so a slash
     * inside id becomes %2F rather than an extra path segment. The Result<Any> type means callers
     * only check for success and ignore the payload.
     */
    @DELETE("/mall-shop/api/shopPost/delete/{id}")
    suspend fun deleteShopPost(
        @Path("id") id: String
    ): Result<Any>

    /**
     * 根据银行卡号获取银行信息
     */
    @GET("/mall-shop/api/bank/getBankInfoByBankCardNo")
    suspend fun getBankCardInfo(
        @Query("bankCardNo") bankCardNo: String
    ): Result<BankCardEntity>

    /**
     * 商家添加银行卡
     */
    @POST("/mall-shop/api/bank/add")
    suspend fun addBank(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 商家获取银行卡列表
     */
    @GET("/mall-shop/api/bank/page")
    suspend fun pageBanks(
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<BankEntity>>

    /**
     * Follows the same pattern as deleteShopPost: DELETE with the id as an encoded path segment.
     * For example, "7" yields /mall-shop/api/bank/delete/7. The Result<Any> payload is untyped, so
     * callers check only whether the call succeeded. Bank ids come from the rows returned by
     * pageBanks.
     */
    @DELETE("/mall-shop/api/bank/delete/{id}")
    suspend fun deleteBank(
        @Path("id") id: String
    ): Result<Any>

    /**
     * 商家获取公告icon列表
     */
    @GET("/mall-shop/api/shopNotice/list/{shopId}")
    suspend fun listShopNotices(
        @Path("shopId") shopId: String
    ): Result<MutableList<DateType>>

    /**
     * 商家公告
     */
    @GET("/mall-shop/api/shopNotice/noticeList")
    suspend fun pageShopNotices(
        @Query("storeId") storeId: String,
        @Query("type") type: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Result<PageData<NotificationItemEntity>>

    /**
     * Sends the same storeId and type pair that pageShopNotices takes, both as query parameters.
     * This call is a GET with no body and no paging, so it covers every notice matching that pair
     * at once. Note that the notice endpoints page with pageNum and pageSize, unlike most list
     * calls in this interface.
     */
    @GET("/mall-shop/api/shopNotice/allRead")
    suspend fun markAllNoticesRead(
        @Query("storeId") storeId: String,
        @Query("type") type: String
    ): Result<Any>

    /**
     * 商家查收益
     */
    @GET("/mall-order/api/shopDepositRecord/shopIncome")
    suspend fun getShopIncome(
        @Query("storeId") storeId: String
    ): Result<ShopGainsEntity>

    /**
     * 商家明细
     */
    @GET("/mall-order/api/shopDepositRecord/income")
    suspend fun pageIncomeRecords(
        @Query("storeId") storeId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Result<PageData<ReturnsDetailedEntity>>

    /**
     * 查询记录(商户保证金)
     */
    @GET("/mall-order/api/shopDepositRecord/deposit/page")
    suspend fun pageDepositRecords(
        @Query("storeId") storeId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Result<PageData<ShopWithRecordEntity>>

    /**
     * 商家获取保证金信息
     */
    @GET("/mall-shop/api/fyApply/getByShopId/{storeId}")
    suspend fun getFyApplyByShopId(
        @Path("storeId") storeId: String
    ): Result<ByShopsEntity>

    /**
     * 商家添加保证金
     */
    @POST("/mall-order/api/shopDepositRecord/deposit")
    suspend fun addDeposit(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 商家获取门店二维码信息
     */
    @GET("/mall-shop/api/shopInfo/getStoreInfoById")
    suspend fun getStoreInfo(
        @Query("id") id: String
    ): Result<ShopInfoEntity>

    /**
     * 商家保证书信息
     */
    @GET("/mall-goods/ensure/list")
    suspend fun listEnsures(): Result<MutableList<EnsureEntity>>


    /**
     * 商家补货列表
     */
    @GET("/mall-user/api/userRechargeLog/userRechargeLogPage")
    suspend fun pageRechargeLogs(
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<GiveAwayRecordsEntity>>


    /**
     * 售后管理申请原因
     */
    @GET("/mall-order/api/shopOrderInfo/audit/page")
    suspend fun listAuditReasons(): Result<MutableList<ApplyReasonEntity>>

    /**
     * 售后管理
     */
    @GET("/mall-order/api/shopOrderInfo/refund")
    suspend fun listRefundOrders(
        @Query("status") status: String,
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<AfterSaleEntity>>


    /**
     * 订单审核
     */
    @GET("/mall-order/api/shopOrderInfo/daily")
    suspend fun pageDailyOrders(
        @Query("time") time: String,
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<OrderCashierEntity>>


    /**
     * 订单收银
     */
    @GET("/mall-order/api/shopOrderInfo/orderDetail")
    suspend fun pageOrderDetails(
        @Query("time") time: String,
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<OrderCashierContent>>


    /**
     * 订单收银
     */
    @GET("/mall-order/api/shopOrderInfo/page")
    suspend fun pageShopOrders(
        @Query("status") status: String,
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<ShopOrderEntity>>


    /**
     * 订单收银
     */
    @GET("/mall-order/api/shopOrderInfo/income")
    suspend fun getShopIncomeByTime(
        @Query("storeId") storeId: String,
        @Query("time") time: String
    ): Result<ShopIncome>


    /**
     * 新增订单
     */
    @PUT("/mall-order/api/shopOrderInfo")
    suspend fun addShopOrder(
        @Body body: RequestBody
    ): Result<Any>


    /**
     * 确认收货
     */
    @PUT("/mall-order/api/shopOrderInfo/confirm")
    suspend fun confirmShopOrder(
        @Query("id") id: String
    ): Result<Any>

    /**
     * 核销码核销订单
     */
    @POST("/mall-order/api/orderinfo/verifyOrder")
    suspend fun verifyOrder(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * Filters by a parameter named userShopId rather than storeId, so the store identifier must be
     * passed under that name. Paging uses current and size. Each row is an OrderDetail, the same
     * model that getOrderByVerificationNumber returns for a single code. A list row and a lookup
     * result can therefore share one display path.
     */
    @GET("/mall-order/api/orderinfo/getVerificationOrderList")
    suspend fun pageVerificationOrders(
        @Query("userShopId") userShopId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<OrderDetail>>

    /**
     * 转店核销码
     */
    @GET("/mall-order/api/orderinfo/getByVerificationNumber")
    suspend fun getOrderByVerificationNumber(
        @Query("verificationNumber") verificationNumber: String
    ): Result<OrderDetail>


    /**
     * 发货上传片条接口
     */
    @PUT("/mall-order/api/shopOrderInfo/uploadCourier")
    suspend fun uploadCourier(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 订单发货
     */
    @PUT("/mall-order/api/shopOrderInfo/deliverGoods")
    suspend fun deliverGoods(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * The type argument becomes the last path segment. For example, "x" requests
     * /mall-order/api/shopOrderInfo/dict/x. The result is the whole list of LogisticsCompanyEntity
     * with no paging parameters. The list is fetched under the mall-order prefix, like the
     * uploadCourier and deliverGoods calls that send shipping data.
     */
    @GET("/mall-order/api/shopOrderInfo/dict/{type}")
    suspend fun listLogisticsCompanies(
        @Path("type") type: String
    ): Result<MutableList<LogisticsCompanyEntity>>


    /**
     * 经营分析
     */
    @POST("/mall-order/api/OperatingIncome/findBusinessAnalysis")
    suspend fun getBusinessAnalysis(
        @Body body: RequestBody
    ): Result<BusinessAnalysisEntity>

    /**
     * Posts a caller-built body under the mall-shop prefix. The similar getBusinessAnalysis goes
     * to mall-order, so the two statistics calls reach different back-end paths even though both
     * take a RequestBody. The response is parsed as ShopSalesDataEntity. Callers must prepare each
     * body separately for its own endpoint.
     */
    @POST("/mall-shop/api/shopInfo/getShopSalesData")
    suspend fun getShopSalesData(
        @Body body: RequestBody
    ): Result<ShopSalesDataEntity>


    /**
     * 当日经营实时数据
     */
    @GET("/mall-order/api/OperatingIncome/getCurrentDateData")
    suspend fun getCurrentDayIncome(
        @Query("storeId") storeId: String
    ): Result<OperatingIncomeEntity>

    /**
     * 商家提交申请资质
     */
    @GET("/mall-shop/api/shopapply/list")
    suspend fun listShopApplies(
        @Query("phone") phone: String
    ): Result<MutableList<ApplyAdmissionRecord>>


    /**
     * 商家切换门店
     */
    @POST("/mall-shop/api/shopInfo/switchShop")
    suspend fun switchShop(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 商品上下架
     */
    @PUT("/mall-goods/api/shopCategory/putGoods")
    suspend fun putGoods(
        @Body body: RequestBody
    ): Result<Any>


    /**
     * 商品管理
     */
    @GET("/mall-goods/api/shopCategory/shopGoods")
    suspend fun pageShopCategoryGoods(
        @Query("categoryId") categoryId: String,
        @Query("shelf") shelf: String,
        @Query("storeId") storeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<ShopGoodsEntity>>


    /**
     * 商品管理分组
     */
    @GET("/mall-goods/api/shopCategory/{id}")
    suspend fun getShopCategory(
        @Path("id") id: String
    ): Result<MutableList<SpecInventoryEntity>>


    /**
     * 获取运费模板
     */
    @GET("/mall-order/freightTemplate/findByAll")
    suspend fun listFreightTemplates(): Result<MutableList<FreightTemplateEntity>>

    /**
     * 商品管理分组
     */
    @DELETE("/mall-goods/api/shopCategory/delCategory")
    suspend fun deleteShopCategories(
        @Query("ids") ids: String
    ): Result<Any>

    /**
     * Removes a single category through PUT, with the id as an encoded path segment. For example,
     * "5" yields PUT /mall-goods/api/shopCategory/delete/5. The DELETE method deleteShopCategories
     * instead passes several ids in one ids query string. The two removal routes take different
     * verbs and argument shapes, so they cannot be swapped for each other.
     */
    @PUT("/mall-goods/api/shopCategory/delete/{id}")
    suspend fun deleteShopCategoryById(
        @Path("id") id: String
    ): Result<Any>

    /**
     * 编辑添加分组
     */
    @PUT("/mall-goods/api/shopCategory/editCategory")
    suspend fun editShopCategory(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 添加一级分组
     */
    @POST("/mall-goods/api/shopCategory/shopCategory")
    suspend fun addShopCategory(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 添加二级分组
     */
    @POST("/mall-goods/api/shopCategory/shopTwoCategory")
    suspend fun addShopTwoCategory(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * Passes storeId as a query parameter and returns the full category list with no paging. The
     * neighbouring listShopCategoryChildren and listGoodsShelves put their store identifier in the
     * path instead. Callers must therefore pass the id as the kind of argument each method
     * declares.
     */
    @GET("/mall-goods/api/shopCategory/tree")
    suspend fun listShopCategoryTree(
        @Query("storeId") storeId: String
    ): Result<MutableList<ShopCategoryEntity>>

    /**
     * The shopId fills the final path segment under shopCategory/shopCategory. The result is
     * parsed as a list of ShopCategoryChild rather than ShopCategoryEntity. The response shape
     * therefore differs from the tree returned by listShopCategoryTree, even though both describe
     * categories of one store.
     */
    @GET("/mall-goods/api/shopCategory/shopCategory/{shopId}")
    suspend fun listShopCategoryChildren(
        @Path("shopId") shopId: String
    ): Result<MutableList<ShopCategoryChild>>

    /**
     * Retrofit sends the path exactly as written, including the capital S in Shelf, with storeId
     * encoded as the last segment. For example, "s1" yields /mall-goods/api/shopCategory/Shelf/s1.
     * The endpoint returns every GoodsShelfEntity at once, without paging.
     */
    @GET("/mall-goods/api/shopCategory/Shelf/{storeId}")
    suspend fun listGoodsShelves(
        @Path("storeId") storeId: String
    ): Result<MutableList<GoodsShelfEntity>>

    /**
     * The type is sent as a query parameter under the mall-goods prefix, and one AgreementEntity
     * comes back. An empty type is still sent as type= rather than being omitted. The server
     * decides which agreement, if any, matches that value.
     */
    @GET("/mall-goods/api/agreement/getAgreementByType")
    suspend fun getAgreementByType(
        @Query("type") type: String
    ): Result<AgreementEntity>

    /**
     * 添加spu商品
     */
    @POST("/mall-goods/api/shopCategory/addSpu")
    suspend fun addSpu(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 生成sku
     */
    @POST("/mall-goods/api/shopCategory/generateSku")
    suspend fun generateSku(
        @Body body: RequestBody
    ): Result<GenerateSkuS>


    /**
     * 编辑更新Sku
     */
    @PUT("/mall-goods/api/shopCategory/updateSku")
    suspend fun updateSku(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 编辑门店信息
     */
    @PUT("/mall-shop/api/shopInfo/update")
    suspend fun updateShopInfo(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 商家优惠券分页列表
     */
    @GET("/mall-goods/couponinfo/page")
    suspend fun pageCoupons(
        @Query("shopId") shopId: String,
            // 是否启用
        @Query("status") status: Int,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<CouponManagementEntity>>

    /**
     * 商家添加优惠券
     */
    @POST("/mall-goods/couponinfo")
    suspend fun addCoupon(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 商家获取优惠券详情
     */
    @GET("/mall-goods/couponinfo/{id}")
    suspend fun getCoupon(
        @Path("id") id: String
    ): Result<CouponManagementEntity>

    /**
     * 商家优惠券启启用停用
     */
    @PUT("/mall-goods/couponinfo/editEnable")
    suspend fun editCouponEnable(
        @Body body: RequestBody
    ): Result<Any>


    /**
     * 设置门店交易密码
     */
    @POST("/mall-shop/api/shopInfo/setTransactionPassword")
    suspend fun setTransactionPassword(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 获取门店营业时间段详情
     */
    @POST("/mall-shop/api/shopBusinessDay/findBusinessDayList")
    suspend fun listBusinessHours(
    ): Result<MutableList<BusinessHoursEntity>>

    /**
     * 商家客户列表
     */
    @GET("/mall-user/api/customer/getShopUserInfoByShopId")
    suspend fun pageShopCustomers(
        @Query("storeId") storeId: String,
        @Query("userAccount") userAccount: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<CustomerEntity>>


    /**
     * 客户详情
     */
    @GET("/mall-user/api/customer/getUserInfoDetail")
    suspend fun getCustomerDetail(
        @Query("storeId") storeId: String,
        @Query("userId") userId: String
    ): Result<CustomerDetails>


    /**
     * 编辑用户备注
     */
    @POST("/mall-user/api/customer/editCustomerRemark")
    suspend fun editCustomerRemark(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 获取用户备注
     */
    @GET("/mall-user/api/customer/getCustomerRemarkName")
    suspend fun getCustomerRemarkName(
        @Query("storeId") storeId: String,
        @Query("userId") userId: String
    ): Result<String>

    /**
     * 获取用户足迹列表(在删除)
     */
    @GET("/mall-user/api/userFootPrint/getShopUserInfoByShopId")
    suspend fun pageFootPrintCustomers(
        @Query("storeId") storeId: String,
        @Query("userAccount") userAccount: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<CustomerEntity>>


    /**
     * 获取用户足迹列表(在删除)
     */
    @GET("/mall-user/api/customer/getUserFootPrint")
    suspend fun listFootPrints(
        @Query("storeId") storeId: String,
        @Query("userId") userId: String
    ): Result<MutableList<BrowseRecord>>


    /**
     * 支付记录
     */
    @POST("/mall-order/fyPayLog/findList")
    suspend fun listPaymentRecords(
        @Body body: RequestBody
    ): Result<MutableList<PaymentRecordsDetail>>


    /**
     * 支付记录
     */
    @GET("/mall-order/fyPayLog/get/{id}")
    suspend fun getPaymentRecord(
        @Path("id") id: String
    ): Result<PaymentRecordsEntity>


    /**
     * 保存用户相关联的自定义标签信息
     */
    @POST("/mall-user/api/userTag/save")
    suspend fun saveUserTag(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 标签
     */
    @GET("/mall-user/api/userTag/findUserTagListByUserId")
    suspend fun listUserTags(
        @Query("storeId") storeId: String,
        @Query("userId") userId: String
    ): Result<MutableList<TagEntity>>


    /**
     * 客户管理标签
     */
    @GET("/mall-user/api/userTag/findAllUserTagInShop")
    suspend fun listShopUserTags(
        @Query("storeId") storeId: String,
        @Query("userId") userId: String
    ): Result<MutableList<TagEntity>>

    /**
     * 客户管理标签(编辑常用标签)
     */
    @POST("/mall-user/api/userTag/saveCustomerTag")
    suspend fun saveCustomerTag(
        @Body body: RequestBody
    ): Result<Any>


    /**
     * 商家客户管理标签(保存常用标签)
     */
    @POST("/mall-user/api/userTag/saveCustomerTagFromCommonUse")
    suspend fun saveCustomerTagFromCommon(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 商家客户管理标签(编辑常用标签)
     */
    @GET("/mall-user/api/userTag/getCommonUseTag")
    suspend fun listCommonUseTags(
        @Query("storeId") storeId: String
    ): Result<MutableList<TagEntity>>

    /**
     *
     * 商家客户管理标签(删除常用标签)
     */
    @DELETE("/mall-user/api/userTag/removeAllCommonTag")
    suspend fun removeAllCommonTags(
    ): Result<Any>

    /**
     * 商家给用户充值
     */
    @POST("/mall-user/api/userRechargeLog/merchantRechargeUser")
    suspend fun rechargeUser(
        @Body body: RequestBody
    ): Result<Any>

    /**
     * 附近门店搜索(本地商城). An unset filter is sent as an empty string.
     */
    @GET("/mall-shop/api/shopInfo/page")
    suspend fun getShopInfoPage(
        @Query("city") city: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("name") name: String,
        @Query("scopeId") scopeId: String,
        @Query("subsidiary") subsidiary: String,
        @Query("sortWay") sortWay: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<MallEntity>>

    /**
     * 经营范围下的门店列表
     */
    @GET("/mall-shop/api/shopInfo/storeList")
    suspend fun getStoreList(
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("scopeId") scopeId: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<MallEntity>>

    /**
     * 门店活动商品
     */
    @GET("/mall-goods/api/shopCategory/activityGoods")
    suspend fun getShopActivityGoods(
        @Query("type") type: String,
        @Query("categoryId") categoryId: String,
        @Query("name") name: String,
        @Query("storeId") storeId: String,
        @Query("shelf") shelf: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<ShopGoodsEntity>>

    /**
     * 门店分组商品(顾客端)
     */
    @GET("/mall-goods/api/shopCategory/categoryGoods")
    suspend fun getShopCategoryGoods(
        @Query("storeId") storeId: String,
        @Query("shelf") shelf: String,
        @Query("categoryId") categoryId: String,
        @Query("type") type: String,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<ShopGoodsEntity>>

}
