/*
 * Declares the shopper-side endpoints as Retrofit suspend functions grouped by screen, plus a
 * top-level factory that obtains an implementation from HttpClient. Each call suspends until the
 * reply is converted. Under Retrofit's suspend support, an HTTP error status or a network failure
 * is thrown as an exception rather than returned. Replies take three shapes: Result<T> when data
 * comes back, BaseResult when only the status envelope does, and BankResult for two card calls
 * that also carry the bank's nested answer.
 */
package unnamed

import com.quavimex.feiyinka.entity.address.AddressEntity
import com.quavimex.feiyinka.entity.address.HotCityEntity
import com.quavimex.feiyinka.entity.cart.CartEntity
import com.quavimex.feiyinka.entity.cart.CouponEntity
import com.quavimex.feiyinka.entity.goods.EnsureByEntity
import com.quavimex.feiyinka.entity.goods.Evaluate
import com.quavimex.feiyinka.entity.goods.GoodsDetailEntity
import com.quavimex.feiyinka.entity.goods.GoodsDetailSpikeEntity
import com.quavimex.feiyinka.entity.goods.GroupGoodsDetailEntity
import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.feiyinka.entity.goods.RankMsgEntity
import com.quavimex.feiyinka.entity.goods.SkuItem
import com.quavimex.feiyinka.entity.home.AgencyAreaEntity
import com.quavimex.feiyinka.entity.home.BannerBean
import com.quavimex.feiyinka.entity.home.BrandMerchantEntity
import com.quavimex.feiyinka.entity.home.CouponCategory
import com.quavimex.feiyinka.entity.home.CouponCenterEntity
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.feiyinka.entity.home.GroupEntity
import com.quavimex.feiyinka.entity.home.HomeBean
import com.quavimex.feiyinka.entity.home.KillGoodsEntity
import com.quavimex.feiyinka.entity.home.SecCatEntity
import com.quavimex.feiyinka.entity.home.SecKillTimeEntity
import com.quavimex.feiyinka.entity.home.SeckillData
import com.quavimex.feiyinka.entity.home.TypeEntity
import com.quavimex.feiyinka.entity.home.VersionInfo
import com.quavimex.feiyinka.entity.login.LoginEntity
import com.quavimex.feiyinka.entity.member.MemberDetailEntity
import com.quavimex.feiyinka.entity.member.MemberEntity
import com.quavimex.feiyinka.entity.member.MemberOrderEntity
import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.feiyinka.entity.mine.ShopCollectionEntity
import com.quavimex.feiyinka.entity.mine.BindCardEntity
import com.quavimex.feiyinka.entity.mine.BonusEntity
import com.quavimex.feiyinka.entity.mine.CollectEntity
import com.quavimex.feiyinka.entity.mine.DateType
import com.quavimex.feiyinka.entity.mine.DividendEntity
import com.quavimex.feiyinka.entity.mine.FeedbackEntity
import com.quavimex.feiyinka.entity.mine.IncomeBreakdownEntity
import com.quavimex.feiyinka.entity.mine.LimitIdentityEntity
import com.quavimex.feiyinka.entity.mine.MainCategoryEntity
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.feiyinka.entity.mine.NotificationSystem
import com.quavimex.feiyinka.entity.mine.PayTypeEntity
import com.quavimex.feiyinka.entity.mine.PersonalCenterWalletEntity
import com.quavimex.feiyinka.entity.mine.ProfitTypeTagEntity
import com.quavimex.feiyinka.entity.mine.RankOrderCountEntity
import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity
import com.quavimex.feiyinka.entity.mine.RankSettingEntity
import com.quavimex.feiyinka.entity.mine.ReplenishWithdrawEntity
import com.quavimex.feiyinka.entity.mine.RestProfitDetailEntity
import com.quavimex.feiyinka.entity.mine.ServiceButtonEntity
import com.quavimex.feiyinka.entity.mine.UserInfoEntity
import com.quavimex.feiyinka.entity.mine.WithdrawalsRecordEntity
import com.quavimex.feiyinka.entity.order.Letters
import com.quavimex.feiyinka.entity.order.StoreEntity
import com.quavimex.feiyinka.entity.packet.ComputeProcedureEntity
import com.quavimex.feiyinka.entity.packet.DrawRedPacketEntity
import com.quavimex.feiyinka.entity.packet.GoldBeansEntity
import com.quavimex.feiyinka.entity.packet.MyBeanMessage
import com.quavimex.feiyinka.entity.packet.RecentlyPurchaseUser
import com.quavimex.feiyinka.entity.packet.UserReceive
import com.quavimex.feiyinka.entity.packet.UserReceiveListEntity
import com.quavimex.feiyinka.entity.packet.UserReceiveLog
import com.quavimex.feiyinka.entity.replenishment.BalanceDetailEntity
import com.quavimex.feiyinka.entity.replenishment.OffsetFavGoodsEntity
import com.quavimex.feiyinka.entity.replenishment.StatisticsWalletEntity
import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result
import com.quavimex.library.entity.InUploadEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Named like the interface, so call sites read ApiService().login(body); each call asks
 * HttpClient.create for an implementation, and whether that instance is reused is decided there.
 */
fun ApiService(): ApiService = HttpClient.create(ApiService::class.java)

/**
 * The app's endpoints outside the merchant centre. Paths follow ShopApi: absolute, so the base
 * URL's host is kept and its path dropped; lists page with current/size.
 */
interface ApiService {

    // 首页
    @GET("/mall-goods/api/seckill/goods")
    suspend fun killGoods(@Query("secKillId") secKillId: String, @Query("current") current: Int): Result<PageData<KillGoodsEntity>>

    // Sends only current and no size, so the page length is not chosen by the client; killGoods
    // above does the same.
    @GET("/mall-goods/api/goods/favGoods")
    suspend fun favGoods(@Query("current") current: Int): Result<PageData<FavGoodsEntity>>

    @GET("/system/api/version/latest")
    suspend fun getVersion(): Result<VersionInfo>

    @GET("/mall-goods/api/home/goodsPage")
    suspend fun goodsPage(): Result<HomeBean>

    // Query arguments are non-null Kotlin types, so each one is always sent; an empty string still
    // goes out as id= with no value.
    @GET("/mall-goods/api/home/secCat")
    suspend fun homeSecCat(@Query("id") id: String): Result<List<SecCatEntity>>

    @GET("/mall-user/api/agent/getAgentName")
    suspend fun getAgentName(): Result<String>

    // Returns PageData yet takes no page arguments, so through this call the client gets only
    // whatever page the server sends by default; qualifyGoodsList, killPag and getAgentGoods are
    // the same.
    @GET("/mall-shop/api/shopInfo/shopFav")
    suspend fun shopFav(): Result<PageData<BrandMerchantEntity>>

    @GET("/mall-goods/api/collage/findCollageDetail")
    suspend fun findCollageDetail(): Result<GroupEntity>

    @GET("/mall-goods/api/goods/qualifyGoodsList")
    suspend fun qualifyGoodsList(): Result<PageData<QualifyGoodsEntity>>

    @GET("/mall-goods/api/seckill/page")
    suspend fun killPag(): Result<PageData<SecKillTimeEntity>>

    // One of several /rankOrder reads; the paged order lists and the withdraw call sit further
    // down under the same prefix.
    @GET("/mall-order/api/rankOrder/getRankMsg")
    suspend fun getRankMsg(): Result<RankMsgEntity>

    // Same element type as offsetBannerList further down, which filters by type instead.
    @GET("/mall-goods/api/banner/agentBannerPic")
    suspend fun getAgentBannerPic(): Result<List<BannerBean>>

    @GET("/mall-goods/api/seckill/hall")
    suspend fun seckillHall(): Result<SeckillData>

    @GET("/mall-goods/api/goods/agentGoods")
    suspend fun getAgentGoods(): Result<PageData<AgencyAreaEntity>>

    // 我的
    @GET("/mall-user/api/region/selectAddress")
    suspend fun selectAddress(@Query("id") id: String): Result<List<Letters>>

    // Same List<Letters> answer as selectAddress, but without the id that narrows that call.
    @GET("/mall-user/api/region/selectAllCity")
    suspend fun selectAllCity(): Result<List<Letters>>

    @GET("/mall-user/api/identity/areaAndPartnerList")
    suspend fun getAreaAndPartnerList(): Result<List<LimitIdentityEntity>>

    // Int page arguments are written into the query as decimal text, for example current = 2 and
    // size = 20 become current=2&size=20.
    @GET("/mall-order/api/dividend/page")
    suspend fun getDividendPage(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<BonusEntity>>

    @GET("/mall-order/api/dividend/myDividend")
    suspend fun getMyDividend(): Result<DividendEntity>

    @GET("/mall-user/api/bank/easyBankList")
    suspend fun getEasyBankList(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<BankCardEntity>>

    @GET("/mall-order/api/profit/typeTag")
    suspend fun profitTypeTag(): Result<List<ProfitTypeTagEntity>>

    @GET("/mall-user/api/personal/serviceButtons")
    suspend fun getServiceButtons(): Result<List<ServiceButtonEntity>>

    @GET("/mall-order/api/rankOrder/count")
    suspend fun findRankOrderCount(): Result<RankOrderCountEntity>

    @GET("/mall-order/api/rankOrder/setting")
    suspend fun rankSetting(): Result<RankSettingEntity>

    // 同 CategoryApi.getMainCategories
    @GET("/mall-shop/api/shopScope/mainCategoryList")
    suspend fun getMainCategoryList(): Result<List<MainCategoryEntity>>

    // Result<Any> leaves the data untyped: callers get whatever object the JSON converter built
    // and must check or cast it before use, as with every Result<Any> call here.
    @POST("/mall-shop/api/shopapply/qrcode")
    suspend fun qrcode(@Body body: RequestBody): Result<Any>

    // Overloaded with the body form of collect further down: a String argument selects this
    // path-parameter version and a RequestBody selects the other, and the two hit different paths.
    @POST("/mall-user/api/userCollect/collect/{relationId}")
    suspend fun collect(@Path("relationId") relationId: String): Result<Any>

    @GET("/mall-user/api/userCollect/list")
    suspend fun collectList(): Result<List<CollectEntity>>

    // Retrofit URL-encodes path values before inserting them, so an id containing a slash does not
    // change the route.
    @POST("/mall-user/api/userCollect/cancel/{id}")
    suspend fun cancelCollect(@Path("id") id: String): Result<Any>

    @GET("/mall-user/api/payType/list")
    suspend fun payTypeList(): Result<List<PayTypeEntity>>

    // The @Part annotation has no name because the argument is a MultipartBody.Part, which carries
    // its own form-data name and filename; Retrofit rejects a name here.
    @Multipart
    @POST("/mall-user/api/file/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): Result<InUploadEntity>

    @GET("/mall-goods/api/couponUser/page")
    suspend fun findCoupon(@Query("current") current: Int, @Query("size") size: Int, @Query("status") status: String): Result<PageData<CouponEntity>>

    @GET("/mall-user/api/userNotice/list")
    suspend fun userNoticeList(): Result<List<DateType>>

    @GET("/mall-user/api/userNotice/page")
    suspend fun userNoticeListPage(@Query("current") current: Int, @Query("size") size: Int, @Query("type") type: String): Result<PageData<NotificationItemEntity>>

    @GET("/mall-user/api/userNotice/read/{id}")
    suspend fun userNoticeRead(@Path("id") id: String): Result<Any>

    @GET("/mall-user/api/userNotice/allRead")
    suspend fun userNoticeAllRead(@Query("type") type: String): Result<Any>

    // Returns the same NotificationSystem type that tenantNoticeDetail returns for a single id.
    @GET("/system/api/tenantNotice/list")
    suspend fun tenantNoticeList(@Query("type") type: String): Result<List<NotificationSystem>>

    @GET("/system/api/tenantNotice/{id}")
    suspend fun tenantNoticeDetail(@Path("id") id: String): Result<NotificationSystem>

    @GET("/mall-user/api/user/findUserInfo")
    suspend fun findUserInfo(): Result<UserInfoEntity>

    // Create and edit of the shop application share a prefix but differ in verb: POST here, PUT in
    // shopEdit.
    @POST("/mall-shop/api/shopapply/onlineApply")
    suspend fun shopOnlineApply(@Body body: RequestBody): Result<Any>

    @PUT("/mall-shop/api/shopapply/edit")
    suspend fun shopEdit(@Body body: RequestBody): Result<Any>

    // 同 ShopApi.listShopApplies
    @GET("/mall-shop/api/shopapply/list")
    suspend fun shopApplyList(@Query("phone") phone: String): Result<List<ApplyAdmissionRecord>>

    // 同 ShopApi.getShopSalesData
    @POST("/mall-shop/api/shopInfo/getShopSalesData")
    suspend fun shopSalesData(@Body body: RequestBody): Result<ShopSalesDataEntity>

    // Summary read paired with findRestProfitDetailPage below, which takes the page pair and a
    // status string.
    @GET("/mall-order/api/restProfit/detail")
    suspend fun findRestProfitDetail(): Result<RestProfitDetailEntity>

    @GET("/mall-order/api/restProfit/page")
    suspend fun findRestProfitDetailPage(@Query("current") current: Int, @Query("size") size: Int, @Query("status") status: String): Result<PageData<IncomeBreakdownEntity>>

    @GET("/mall-shop/api/shopInfo/userCollectionCode")
    suspend fun userCollectionCode(): Result<ByShopsEntity>

    @GET("/mall-user/api/userFocusShop/list")
    suspend fun getMyFocusShopList(): Result<List<ShopCollectionEntity>>

    @GET("/mall-user/api/wallet/personalCenter")
    suspend fun getPersonalCenterWallet(): Result<PersonalCenterWalletEntity>

    @GET("/mall-shop/api/shopInfo/shopLoginUserId")
    suspend fun shopLoginUserId(): Result<Any>

    // Pages the /feedback resource that addFeedback posts to, whatever the method name suggests.
    @GET("/mall-user/api/feedback/page")
    suspend fun shopQaList(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<FeedbackEntity>>

    @PUT("/mall-user/api/user/update")
    suspend fun userUpdate(@Body body: RequestBody): Result<Any>

    @GET("/mall-user/api/withdrawLog/page")
    suspend fun withdrawLogList(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<WithdrawalsRecordEntity>>

    // Answers BankResult instead of Result, so the bank's nested reply is parsed beside the
    // envelope; bindingCadConfirm does the same.
    @POST("/mall-user/api/bank/removeCard")
    suspend fun removeCard(@Body body: RequestBody): BankResult

    // Unlike the two BankResult calls, this one wraps its data in Result<BindCardEntity>.
    @POST("/mall-user/api/bank/insertBankInfo")
    suspend fun insertBankInfo(@Body body: RequestBody): Result<BindCardEntity>

    @POST("/mall-user/api/bank/bindingCardConfirm")
    suspend fun bindingCadConfirm(@Body body: RequestBody): BankResult

    // The card number goes out as a query parameter, and the reply data is a bare String.
    @GET("/mall-user/api/bank/bankCard")
    suspend fun bankCard(@Query("cardNo") cardNo: String): Result<String>

    // status is an Int here, unlike the String status of the other paged calls; all three
    // rankOrder pages return RankOrderInfoEntity.
    @GET("/mall-order/api/rankOrder/page")
    suspend fun findRankOrderInfoPage(@Query("current") current: Int, @Query("size") size: Int, @Query("status") status: Int): Result<PageData<RankOrderInfoEntity>>

    @GET("/mall-order/api/rankOrder/unOrderPage")
    suspend fun findRankUnOrderInfoPage(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<RankOrderInfoEntity>>

    @GET("/mall-order/api/rankOrder/logPage")
    suspend fun findRankOrderInfoLogPage(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<RankOrderInfoEntity>>

    @POST("/mall-user/api/feedback/add")
    suspend fun addFeedback(@Body body: RequestBody): Result<Any>

    @POST("/mall-order/api/rankOrder/withdraw")
    suspend fun withdrawRankMoney(@Body body: RequestBody): Result<Any>

    // 购物车
    @POST("/mall-order/api/shoppingCart/add")
    suspend fun addCart(@Body body: RequestBody): Result<Any>

    // The cart comes back as one CartEntity, not as a page.
    @GET("/mall-order/api/shoppingCart/list")
    suspend fun cartList(): Result<CartEntity>

    // size comes before current here and in couponList, the reverse of the other calls. Retrofit
    // sends each under its own name, so only positional Kotlin callers must mind the order. This
    // path also lacks the /api segment most others have.
    @GET("/mall-goods/couponinfo/shopCoupons")
    suspend fun shopCoupons(@Query("size") size: Int, @Query("current") current: Int, @Query("shopId") shopId: String): Result<PageData<CouponEntity>>

    // 领取优惠券(购物车与商品详情共用)
    @POST("/mall-goods/api/couponUser/receive")
    suspend fun couponUser(@Body body: RequestBody): BaseResult

    // This DELETE carries no body; all ids travel as one query value, so several ids must already
    // be joined into that string by the caller.
    @DELETE("/mall-order/api/shoppingCart/delete")
    suspend fun deleteCart(@Query("ids") ids: String): BaseResult

    @GET("/mall-order/api/shoppingCart/count")
    suspend fun shoppingCartCount(): Result<Int>

    @PUT("/mall-order/api/shoppingCart/update")
    suspend fun updateCart(@Body body: RequestBody): Result<Any>

    // 地址
    @GET("/mall-user/api/address/list")
    suspend fun addressList(): Result<List<AddressEntity>>

    // A single address, as opposed to addressList; the list, save, update and delete calls use
    // GET, POST, PUT and DELETE under the same /address prefix.
    @GET("/mall-user/api/address/default")
    suspend fun defaultAddress(): Result<AddressEntity>

    @POST("/mall-user/api/address/save")
    suspend fun saveAddress(@Body body: RequestBody): BaseResult

    @PUT("/mall-user/api/address/update")
    suspend fun updateAddress(@Body body: RequestBody): BaseResult

    @DELETE("/mall-user/api/address/delete/{id}")
    suspend fun deleteAddress(@Path("id") id: String): BaseResult

    @GET("/mall-shop/api/storefront/list")
    suspend fun storefront(): Result<List<StoreEntity>>

    @GET("/mall-user/api/region/hotCity")
    suspend fun hotAddress(): Result<List<HotCityEntity>>

    // 商品
    @GET("/mall-goods/api/goods/detail")
    suspend fun goodsDetail(@Query("id") id: String): Result<GoodsDetailEntity>

    // The rate arrives as a String rather than a number type, so callers parse it themselves
    // before any arithmetic.
    @GET("/mall-goods/api/goods/rate")
    suspend fun goodsRate(@Query("id") id: String): Result<String>

    // Returns the same List<SkuItem> as findActivitySpecList, which takes activityId and spuId
    // instead.
    @GET("/mall-goods/api/goods/spu")
    suspend fun goodsSpu(@Query("spuId") spuId: String): Result<List<SkuItem>>

    // All five query values are always sent; stockTag is an Int, while name and sortColumn are
    // free text.
    @GET("/mall-goods/api/goods/spuPage")
    suspend fun goodsSpuPage(
        @Query("name") name: String,
        @Query("sortColumn") sortColumn: String,
        @Query("stockTag") stockTag: Int,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Result<PageData<FavGoodsEntity>>

    // Takes the same activityId and spuId pair as findActivitySpecList, both under /collage.
    @GET("/mall-goods/api/collage/goodsDetail")
    suspend fun groupGoodsDetail(@Query("activityId") activityId: String, @Query("spuId") spuId: String): Result<GroupGoodsDetailEntity>

    @POST("/mall-user/api/userFootPrint/save")
    suspend fun saveFootprint(@Body body: RequestBody): Result<String>

    @GET("/mall-goods/api/seckill/detail")
    suspend fun secKillDetail(@Query("id") id: String): Result<GoodsDetailSpikeEntity>

    // Posts to /collect with a body, whereas the String overload appends relationId to the path.
    @POST("/mall-user/api/userCollect/collect")
    suspend fun collect(@Body body: RequestBody): Result<Any>

    @GET("/mall-goods/api/couponCategory/list")
    suspend fun couponCategory(): Result<List<CouponCategory>>

    // Same size-then-current order and /api-less path as shopCoupons.
    @GET("/mall-goods/couponinfo/center")
    suspend fun couponList(@Query("size") size: Int, @Query("current") current: Int, @Query("categoryId") categoryId: String): Result<PageData<CouponCenterEntity>>

    @GET("/mall-goods/ensure/bySpuId")
    suspend fun ensureBySpuId(@Query("spuId") spuId: String): Result<List<EnsureByEntity>>

    @GET("/mall-goods/api/collage/specList")
    suspend fun findActivitySpecList(@Query("activityId") activityId: String, @Query("spuId") spuId: String): Result<List<SkuItem>>

    // Returns PageData but sends only type and spuId, so the client chooses neither page number
    // nor size.
    @GET("/mall-goods/api/goodsAppraises/page")
    suspend fun goodsAppraises(@Query("type") type: String, @Query("spuId") spuId: String): Result<PageData<Evaluate>>

    // 登录
    @POST("/mall-user/api/login/bindPhone")
    suspend fun bindPhone(@Body body: RequestBody): Result<LoginEntity>

    // bindPhone, captchaLogin, login and wxAuthorLogin all answer Result<LoginEntity>; only
    // wxAuthorLogin uses GET, sending its code in the query.
    @POST("/mall-user/api/login/captcha")
    suspend fun captchaLogin(@Body body: RequestBody): Result<LoginEntity>

    @POST("/mall-user/api/login")
    suspend fun login(@Body body: RequestBody): Result<LoginEntity>

    @GET("/mall-user/api/login/wxAuthor")
    suspend fun wxAuthorLogin(@Query("code") code: String): Result<LoginEntity>

    // register answers a Boolean in data rather than a LoginEntity.
    @POST("/mall-user/api/user/register")
    suspend fun register(@Body body: RequestBody): Result<Boolean>

    // DELETE with a code query parameter and no body; only the envelope comes back.
    @DELETE("/mall-user/api/user/cancellation")
    suspend fun cancellation(@Query("code") code: String): BaseResult

    // GET sends phone and type as query text, and only the envelope status is returned.
    @GET("/mall-user/api/sms/send")
    suspend fun sendRegisterSms(@Query("phone") phone: String, @Query("type") type: String): BaseResult

    // 会员卡
    @GET("/mall-user/api/memberCard/page")
    suspend fun membershipCard(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<MemberEntity>>

    @GET("/mall-user/api/memberCard/userCardPage")
    suspend fun userCardPage(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<MemberEntity>>

    @GET("/mall-user/api/member/information")
    suspend fun memberInformation(): Result<Boolean>

    @POST("/mall-user/api/member/userMemberInfo")
    suspend fun userMemberInfo(@Body body: RequestBody): BaseResult

    @GET("/mall-user/api/memberCard/{id}")
    suspend fun memberDetail(@Path("id") id: String): Result<MemberDetailEntity>

    @POST("/mall-user/api/memberCard/receive/{id}")
    suspend fun memberCardReceive(@Path("id") id: String): Result<Boolean>

    // Order creation lives under /mall-order while the card reads above use /mall-user; it answers
    // a MemberOrderEntity.
    @POST("/mall-order/api/memberCard/createOrder")
    suspend fun createMemberCard(@Body body: RequestBody): Result<MemberOrderEntity>

    // 补货与钱包
    @GET("/mall-user/api/wallet/statisticsMyWallet")
    suspend fun statisticsMyWallet(): Result<StatisticsWalletEntity>

    // filterType is an Int and searchDate is free text; all four values are always sent, so an
    // unfiltered query still carries whatever values the caller passes.
    @GET("/mall-user/api/wallet/balanceDetail")
    suspend fun balanceDetail(
        @Query("current") current: Int,
        @Query("size") size: Int,
        @Query("filterType") filterType: Int,
        @Query("searchDate") searchDate: String
    ): Result<PageData<BalanceDetailEntity>>

    // amount is sent as a String, so the caller's exact decimal text reaches the server without
    // floating-point conversion; computeProcedure at the end does the same with an extra type.
    @GET("/mall-user/api/withdraw/computeProcedure")
    suspend fun cashWithdrawalApplication(@Query("amount") amount: String): Result<ComputeProcedureEntity>

    @GET("/mall-goods/api/category/goodsCategoryList")
    suspend fun getGoodsCategoryList(): Result<List<TypeEntity>>

    @GET("/mall-user/api/withdraw/log")
    suspend fun getWithdrawLog(@Query("current") current: Int, @Query("size") size: Int): Result<PageData<ReplenishWithdrawEntity>>

    @POST("/mall-user/api/withdraw/receiveAccount")
    suspend fun receiveAccountWithdrawMoney(@Body body: RequestBody): Result<String>

    // Same List<SecCatEntity> type as homeSecCat, but with no id argument.
    @GET("/mall-goods/api/home/buttonList")
    suspend fun homeButtonList(): Result<List<SecCatEntity>>

    @GET("/mall-goods/api/banner/offsetList")
    suspend fun offsetBannerList(@Query("type") type: String): Result<List<BannerBean>>

    // Unpaged list of OffsetFavGoodsEntity; offsetFavGoods below pages the same type by
    // categoryId.
    @GET("/mall-goods/api/offset/newFavGoods")
    suspend fun newFavGoods(@Query("type") type: String): Result<List<OffsetFavGoodsEntity>>

    @GET("/mall-goods/api/offset/favGoods")
    suspend fun offsetFavGoods(@Query("current") current: Int, @Query("size") size: Int, @Query("categoryId") categoryId: String): Result<PageData<OffsetFavGoodsEntity>>

    // 红包与金豆
    @GET("/mall-user/api/redPacket/userReceiveList")
    suspend fun userReceiveList(@Query("status") status: String, @Query("current") current: Int, @Query("size") size: Int): Result<PageData<UserReceiveListEntity>>

    // queryDate is free text, and nothing here checks its format before sending.
    @GET("/mall-user/api/bean/log")
    suspend fun myBeanLog(@Query("queryDate") queryDate: String, @Query("current") current: Int, @Query("size") size: Int): Result<PageData<GoldBeansEntity>>

    @GET("/mall-user/api/bean/message")
    suspend fun myBeanMessage(): Result<MyBeanMessage>

    // Lives under /mall-goods and answers the same GoodsDetailEntity as goodsDetail, though it
    // takes no id.
    @GET("/mall-goods/api/redPacket/activityGoods")
    suspend fun activityGoods(): Result<GoodsDetailEntity>

    @GET("/mall-user/api/redPacket/restCount")
    suspend fun userRedPacketRestCount(): Result<Boolean>

    @POST("/mall-user/api/redPacket/draw")
    suspend fun drawRedPacket(@Body body: RequestBody): Result<DrawRedPacketEntity>

    @GET("/mall-user/api/redPacket/userReceive")
    suspend fun userReceive(): Result<UserReceive>

    // Same queryDate-plus-page shape as myBeanLog.
    @GET("/mall-user/api/redPacket/userReceiveLog")
    suspend fun userReceiveLogList(@Query("queryDate") queryDate: String, @Query("current") current: Int, @Query("size") size: Int): Result<PageData<UserReceiveLog>>

    // Answers a String in data, like receiveAccountWithdrawMoney.
    @POST("/mall-user/api/redPacket/withdraw")
    suspend fun withdrawMoney(@Body body: RequestBody): Result<String>

    @GET("/mall-order/api/orderinfo/recentlyPurchaseUsers")
    suspend fun recentlyPurchaseUsers(): Result<List<RecentlyPurchaseUser>>

    // Same ComputeProcedureEntity as cashWithdrawalApplication, but under /redPacket and with an
    // Int type.
    @GET("/mall-user/api/redPacket/computeProcedure")
    suspend fun computeProcedure(@Query("amount") amount: String, @Query("type") type: Int): Result<ComputeProcedureEntity>
}

/**
 * The bank-card calls answer the envelope plus the bank's own result, whose message the caller
 * shows in place of msg.
 */
class BankResult : BaseResult() {
    /**
     * Null when the reply has no bank part; the message inside can be null too, so readers need
     * both null checks.
     */
    var bankProtocolNameApiResult: BankApiResult? = null

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    class BankApiResult(val message: String? = null)
}
