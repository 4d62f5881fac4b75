/*
 * Serves the shopkeeper screens by turning their requests into ShopApi calls and publishing each
 * reply on its own MutableLiveData. Every network method launches in viewModelScope and wraps the
 * call in the base class's fetchData or fetchEmptyData. Most methods post only a non-null result,
 * while a few post whatever comes back, null included. Request bodies are JSON written by Gson
 * from a parameter, from an ad hoc map, or from the form objects shopPost, shopInfo and
 * storeWithdrawals, which screens fill before calling. All paged lists share one currentPage
 * counter, and some successful writes also broadcast ShopInfoEvent or BalanceChangeEvent on
 * LiveDataBus.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.mine.ApplyAdmissionRecord
import com.quavimex.feiyinka.entity.mine.BankEntity
import com.quavimex.feiyinka.entity.mine.DateType
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.feiyinka.entity.order.LogisticsAddEntity
import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.feiyinka.entity.replenishment.GiveAwayRecordsEntity
import com.quavimex.feiyinka.entity.shopkeeper.AddBankCardEntity
import com.quavimex.feiyinka.entity.shopkeeper.AfterChangeEntity
import com.quavimex.feiyinka.entity.shopkeeper.AfterSaleEntity
import com.quavimex.feiyinka.entity.shopkeeper.ApplyReasonEntity
import com.quavimex.feiyinka.entity.shopkeeper.BankCardEntity
import com.quavimex.feiyinka.entity.shopkeeper.BusinessAnalysisEntity
import com.quavimex.feiyinka.entity.shopkeeper.BusinessHoursEntity
import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity
import com.quavimex.feiyinka.entity.shopkeeper.DeliverGoodsEntity
import com.quavimex.feiyinka.entity.shopkeeper.LogisticsCompanyEntity
import com.quavimex.feiyinka.entity.shopkeeper.OperatingIncomeEntity
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierContent
import com.quavimex.feiyinka.entity.shopkeeper.OrderCashierEntity
import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsDetail
import com.quavimex.feiyinka.entity.shopkeeper.PaymentRecordsEntity
import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity
import com.quavimex.feiyinka.entity.shopkeeper.ReturnsDetailedEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopGainsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopIncome
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopOrderEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopPost
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopWithRecordEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperCenterEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopkeeperInfoEntity
import com.quavimex.feiyinka.entity.shopkeeper.StoreWithdrawals
import com.quavimex.feiyinka.entity.shopkeeper.TransactionPasswordEntity
import com.quavimex.feiyinka.entity.shopkeeper.WorkbenchEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.event.BalanceChangeEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.ShopInfoEvent
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ShopApi
import unnamed.ToastUtils

class ShopkeeperViewModel : BaseViewModel() {

    /**
     * Only getByShopId assigns this: true when applyStatus equals "2", false for any other status.
     * It keeps its previous value when that call yields null.
     */
    var isApply: Boolean = false

    var applyReasonData: String? = null

    /**
     * Created through HttpClient on first access, then reused for every request this instance
     * sends.
     */
    internal val service: ShopApi by lazy { HttpClient.create(ShopApi::class.java) }

    /**
     * One Gson with default settings writes every JSON body here, so null fields and null map
     * values are left out of the output.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Form state read at call time by shopPostAdd, shopPostUpdate and shopPostDelete, so a screen
     * must fill it, including id for a delete, before calling them.
     */
    var shopPost: ShopPost = ShopPost()// 岗位参数

    /**
     * bankAdd takes its own parameter of this type, which shadows this field, so the field is sent
     * only if a caller passes it in explicitly.
     */
    val addBankCard: AddBankCardEntity = AddBankCardEntity() // 新增银行卡 用于新增银行卡 接口的参数

    /**
     * Serialized by shopInfoUpdate when that method is called, so edits made afterwards do not
     * reach a request that is already built.
     */
    var shopInfo: ShopInfoEntity = ShopInfoEntity()// 门店参数

    /**
     * Each LiveData here is created on first access. Because postValue hands the value to the main
     * thread later, several posts made before dispatch leave observers with only the last value.
     */
    val shopkeeperCenterLiveData: MutableLiveData<ShopkeeperCenterEntity> by lazy { MutableLiveData() }
    val reserveLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val applyRecordLiveData: MutableLiveData<List<ApplyAdmissionRecord>> by lazy { MutableLiveData() }
    val verificationOrderDetailLiveData: MutableLiveData<OrderDetail> by lazy { MutableLiveData() }
    val verificationOrderLiveData: MutableLiveData<PageData<OrderDetail>> by lazy { MutableLiveData() }
    val verifyOrderLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val shopkeeperInfoLiveData: MutableLiveData<ShopkeeperInfoEntity> by lazy { MutableLiveData() }
    val shopSalesDataLiveData: MutableLiveData<ShopSalesDataEntity> by lazy { MutableLiveData() }
    val shopListLiveData: MutableLiveData<List<ShopInfoEntity>> by lazy { MutableLiveData() }
    val storeInfoLiveData: MutableLiveData<ShopInfoEntity> by lazy { MutableLiveData() }
    val switchShopLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val positionLiveData: MutableLiveData<List<PositionEntity>> by lazy { MutableLiveData() }
    val userNameLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val shopPostLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val shopPostPageLiveData: MutableLiveData<PageData<ShopPost>> by lazy { MutableLiveData() }
    val shopPostDeleteLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val transactionPasswordLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val shopOrderLiveData: MutableLiveData<PageData<ShopOrderEntity>> by lazy { MutableLiveData() }
    val refundsHistoryLiveData: MutableLiveData<PageData<AfterSaleEntity>> by lazy { MutableLiveData() }
    val logisticsCompanyLiveData: MutableLiveData<List<LogisticsCompanyEntity>> by lazy { MutableLiveData() }
    val deliverGoodsLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val noticeTypeLiveData: MutableLiveData<List<DateType>> by lazy { MutableLiveData() }
    val shopNoticeLiveData: MutableLiveData<PageData<NotificationItemEntity>> by lazy { MutableLiveData() }
    val cashierDaySubsidiaryLiveData: MutableLiveData<PageData<OrderCashierEntity>> by lazy { MutableLiveData() }
    val cashierSubsidiaryLiveData: MutableLiveData<PageData<OrderCashierContent>> by lazy { MutableLiveData() }
    val bankListLiveData: MutableLiveData<PageData<BankEntity>> by lazy { MutableLiveData() }
    val bankDeleteLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val bankAddLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val bankCardLiveData: MutableLiveData<BankCardEntity> by lazy { MutableLiveData() }
    val shopInfoUpdateLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val operatingIncomeLiveData: MutableLiveData<OperatingIncomeEntity> by lazy { MutableLiveData() }
    val businessAnalysisLiveData: MutableLiveData<BusinessAnalysisEntity> by lazy { MutableLiveData() }
    val shopIncomeLiveData: MutableLiveData<ShopIncome> by lazy { MutableLiveData() }
    val applyReasonLiveData: MutableLiveData<List<ApplyReasonEntity>> by lazy { MutableLiveData() }
    val orderInfoUpdateLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val shopGainsLiveData: MutableLiveData<ShopGainsEntity> by lazy { MutableLiveData() }
    val shopDepositLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val incomeRecordLiveData: MutableLiveData<PageData<ReturnsDetailedEntity>> by lazy { MutableLiveData() }
    val withRecordLiveData: MutableLiveData<PageData<ShopWithRecordEntity>> by lazy { MutableLiveData() }
    val orderStatusLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val workbenchLiveData: MutableLiveData<List<WorkbenchEntity>> by lazy { MutableLiveData() }
    val businessHoursLiveData: MutableLiveData<List<BusinessHoursEntity>> by lazy { MutableLiveData() }
    val byShopLiveData: MutableLiveData<ByShopsEntity> by lazy { MutableLiveData() }
    val paymentRecordsDetailLiveData: MutableLiveData<List<PaymentRecordsDetail>> by lazy { MutableLiveData() }
    val paymentRecordsLiveData: MutableLiveData<PaymentRecordsEntity> by lazy { MutableLiveData() }
    val rechargeLogLiveData: MutableLiveData<PageData<GiveAwayRecordsEntity>> by lazy { MutableLiveData() }
    val rechargeUserLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * One counter shared by every paged method. A refresh sets it to 1, and each non-null page
     * adds 1: a refresh loads page 1 and leaves it at 2, so the next call loads page 2. A null
     * result leaves it unchanged, so the next call asks for the same page again. Paging two lists
     * through one instance makes each list continue from the other's position.
     */
    internal var currentPage: Int = 1 // 当前页

    var paymentRecordsDetailData: String = ""

    /**
     * Filled by the withdrawal screen and serialized whole by the no-argument shopDeposit.
     */
    val storeWithdrawals: StoreWithdrawals = StoreWithdrawals() // 门店提现 用于提现 接口的参数

    /**
     * Kept across initWorkbench calls and cleared at the start of each one, so repeated calls do
     * not stack duplicate entries.
     */
    private val workbenchList: MutableList<WorkbenchEntity> = ArrayList()

    /**
     * 岗位列表
     */
    fun listNotPage(storeId: String) {
        // The list is posted even when null, so positionLiveData observers must accept null.
        viewModelScope.launch {
            val list = fetchData({ service.listPositions(storeId) })
            positionLiveData.postValue(list)
        }
    }

    /**
     * Calls the same endpoint as getByShopId but posts even a null reply and leaves isApply
     * untouched.
     */
    fun getByShopCode(id: String) {
        viewModelScope.launch {
            val byShopEntity = fetchData({ service.getFyApplyByShopId(id) })
            byShopLiveData.postValue(byShopEntity)
        }
    }

    /**
     * 商户充值
     */
    fun merchantRechargeUser(
        description: String,
        rechargeAmount: String,
        toRechargePhone: String,
        withdrawPassword: String
    ) {
        // Every value is a String, so Gson writes one flat JSON object with these four keys, the
        // withdrawal password among them.
        val map = hashMapOf(
            "description" to description,
            "rechargeAmount" to rechargeAmount,
            "toRechargePhone" to toRechargePhone,
            "withdrawPassword" to withdrawPassword
        )

        // The body is built before launch on the caller's thread, so the request carries the
        // argument values exactly as passed.
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(map).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            val result = fetchData({ service.rechargeUser(body) })
            rechargeUserLiveData.postValue(result)
        }
    }

    fun getByShopId(id: String) {
        viewModelScope.launch {
            // Nothing is posted and isApply keeps its value when the reply is null.
            fetchData({ service.getFyApplyByShopId(id) })?.let { byShopEntity ->
                byShopLiveData.postValue(byShopEntity)
                isApply = byShopEntity.applyStatus == "2"
            }
        }
    }

    fun orderDeliverGoods(deliverGoods: DeliverGoodsEntity) {
        val contentType = context.getString(R.string.content_type_json)
        // Serialized before launch, so later edits to deliverGoods do not change this request.
        val body = gson.toJson(deliverGoods).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            fetchEmptyData({ service.deliverGoods(body) })?.let {
                deliverGoodsLiveData.postValue(it)
            }
        }
    }

    fun refundsHistory(status: String, isRefresh: Boolean) {
        // With isRefresh false, the next page after the last successful one is fetched. For
        // example, after pages 1 and 2 have loaded, currentPage is 3.
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            // A null Constant.storeID is sent as an empty string, as in every other store-scoped
            // call here.
            fetchData({ service.listRefundOrders(status, Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                refundsHistoryLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun getByVerificationNumber(verificationNumber: String) {
        viewModelScope.launch {
            // Posted even when null, so a failed lookup reaches observers as a null OrderDetail.
            val orderDetail = fetchData({ service.getOrderByVerificationNumber(verificationNumber) })
            verificationOrderDetailLiveData.postValue(orderDetail)
        }
    }

    fun getCurrentDateData() {
        viewModelScope.launch {
            fetchData({ service.getCurrentDayIncome(Constant.storeID ?: "") })?.let {
                operatingIncomeLiveData.postValue(it)
            }
        }
    }

    fun setTransactionPassword(transactionPassword: TransactionPasswordEntity) {
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(transactionPassword).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            // The result is posted, and ShopInfoEvent is broadcast, only when fetchEmptyData
            // returns non-null.
            fetchEmptyData({ service.setTransactionPassword(body) })?.let {
                transactionPasswordLiveData.postValue(it)
                LiveDataBus.post(ShopInfoEvent())
            }
        }
    }

    fun shopApplyList(phone: String) {
        viewModelScope.launch {
            // Uses fetchData rather than fetchData. The list is posted even when null.
            val list = fetchData({ service.listShopApplies(phone) })
            applyRecordLiveData.postValue(list)
        }
    }

    /**
     * 门店提现
     */
    fun shopDeposit() {
        val contentType = context.getString(R.string.content_type_json)
        // Serializes storeWithdrawals as the screen has filled it at this moment, then defers to
        // the RequestBody overload.
        shopDeposit(gson.toJson(storeWithdrawals).toRequestBody(contentType.toMediaType()))
    }

    fun shopDeposit(body: RequestBody) {
        viewModelScope.launch {
            fetchEmptyData({ service.addDeposit(body) })?.let {
                shopDepositLiveData.postValue(it)
                // BalanceChangeEvent goes out only after a non-null result, so other screens
                // refresh balances only after a successful withdrawal.
                LiveDataBus.post(BalanceChangeEvent())
            }
        }
    }

    fun shopIncome() {
        viewModelScope.launch {
            // Posts to shopGainsLiveData, not shopIncomeLiveData, which only shopOrderInfoIncome
            // feeds.
            fetchData({ service.getShopIncome(Constant.storeID ?: "") })?.let {
                shopGainsLiveData.postValue(it)
            }
        }
    }

    fun shopIncomeRecord(isRefresh: Boolean = true) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageIncomeRecords(Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                incomeRecordLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun shopInfoByCurrent() {
        viewModelScope.launch {
            fetchData({ service.findCurrentShopInfo() })?.let {
                shopListLiveData.postValue(it)
            }
        }
    }

    fun shopInfoUpdate() {
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(shopInfo).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            fetchEmptyData({ service.updateShopInfo(body) })?.let {
                shopInfoUpdateLiveData.postValue(it)
                LiveDataBus.post(ShopInfoEvent())
            }
        }
    }

    fun shopNoticeAllRead(type: String) {
        viewModelScope.launch {
            // The result is discarded, and no LiveData reports when this call finishes or whether
            // it succeeded.
            fetchData({ service.markAllNoticesRead(Constant.storeID ?: "", type) })
        }
    }

    fun shopNoticeList() {
        viewModelScope.launch {
            // This overload without arguments loads the notice types into noticeTypeLiveData. The
            // paged overload below loads notices of one type.
            fetchData({ service.listShopNotices(Constant.storeID ?: "") })?.let {
                noticeTypeLiveData.postValue(it)
            }
        }
    }

    fun shopNoticeList(type: String, isRefresh: Boolean = true) {
        // isRefresh defaults to true, so a call without it always restarts at page 1.
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageShopNotices(Constant.storeID ?: "", type, currentPage, Constant.Config.SIZE) })?.let {
                shopNoticeLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun shopOrderConfirm(id: String) {
        viewModelScope.launch {
            fetchEmptyData({ service.confirmShopOrder(id) })?.let {
                // The toast and the post happen only for a non-null result, so a failed
                // confirmation shows neither.
                ToastUtils.show("确认收货成功")
                orderStatusLiveData.postValue(it)
            }
        }
    }

    fun shopOrderInfo(status: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageShopOrders(status, Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                shopOrderLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun shopOrderInfoIncome(time: String) {
        viewModelScope.launch {
            // time is passed straight through as the query value, and only a non-null reply is
            // posted.
            fetchData({ service.getShopIncomeByTime(Constant.storeID ?: "", time) })?.let {
                shopIncomeLiveData.postValue(it)
            }
        }
    }

    fun shopOrderInfoUpdate(afterChange: AfterChangeEntity) {
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(afterChange).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            // Only a non-null result is posted. The body was serialized from afterChange before
            // launch.
            fetchEmptyData({ service.addShopOrder(body) })?.let {
                orderInfoUpdateLiveData.postValue(it)
            }
        }
    }

    fun shopPostAdd() {
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(shopPost).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            // The result is posted even when null, and ShopInfoEvent is broadcast after the call
            // whatever its outcome.
            val result = fetchData({ service.addShopPost(body) })
            shopPostLiveData.postValue(result)
            LiveDataBus.post(ShopInfoEvent())
        }
    }

    fun shopPostDelete() {
        viewModelScope.launch {
            // A null shopPost.id is sent as an empty string. The result is posted even when null.
            val result = fetchEmptyData({ service.deleteShopPost(shopPost.id ?: "") })
            shopPostDeleteLiveData.postValue(result)
        }
    }

    fun shopPostPage(storeId: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageShopPosts(storeId, currentPage, Constant.Config.SIZE) })?.let {
                // pages is overwritten with the page just loaded before the counter moves on. For
                // example, a refresh fetches page 1, posts pages = 1, and leaves currentPage at 2.
                // Observers comparing pages against a server total do not get the server's
                // value here.
                shopPostPageLiveData.postValue(it.apply { pages = currentPage })
                currentPage += 1
            }
        }
    }

    /**
     * Loads the list of audit reasons. Only a non-null list is posted.
     */
    fun auditPage() {
        viewModelScope.launch {
            fetchData({ service.listAuditReasons() })?.let {
                applyReasonLiveData.postValue(it)
            }
        }
    }

    fun shopPostUpdate() {
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(shopPost).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            // Shares shopPostLiveData with shopPostAdd, so one observer handles both add and edit
            // replies. Unlike add, this method broadcasts no ShopInfoEvent.
            val result = fetchData({ service.editShopPost(body) })
            shopPostLiveData.postValue(result)
        }
    }

    fun bankAdd(addBankCard: AddBankCardEntity) {
        val contentType = context.getString(R.string.content_type_json)
        // Serializes the passed entity, not the addBankCard field, then defers to the RequestBody
        // overload.
        bankAdd(gson.toJson(addBankCard).toRequestBody(contentType.toMediaType()))
    }

    fun bankAdd(body: RequestBody) {
        viewModelScope.launch {
            fetchEmptyData({ service.addBank(body) })?.let {
                bankAddLiveData.postValue(it)
            }
        }
    }

    fun shopSalesData(flag: String) {
        // This map's value type is String?, and default Gson skips a null map value, so a null
        // store id drops the shopId key instead of sending an empty string.
        val map = hashMapOf("flag" to flag, "shopId" to Constant.storeID)
        val contentType = context.getString(R.string.content_type_json)
        shopSalesData(gson.toJson(map).toRequestBody(contentType.toMediaType()))
    }

    fun shopSalesData(body: RequestBody) {
        viewModelScope.launch {
            fetchData({ service.getShopSalesData(body) })?.let {
                shopSalesDataLiveData.postValue(it)
            }
        }
    }

    fun bankDelete(id: String) {
        viewModelScope.launch {
            // The result is posted even when null, so observers must tell success from failure by
            // checking for null.
            val result = fetchEmptyData({ service.deleteBank(id) })
            bankDeleteLiveData.postValue(result)
        }
    }

    fun shopWithRecord(isRefresh: Boolean = true) {
        // isRefresh defaults to true, so paging forward needs an explicit false.
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageDepositRecords(Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                withRecordLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun cashierDaySubsidiary(time: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            // The time argument is sent unchanged along with the store id and the shared page
            // counter.
            fetchData({ service.pageDailyOrders(time, Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                cashierDaySubsidiaryLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun cashierSubsidiary(time: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            // Same paging pattern as cashierDaySubsidiary but a different endpoint and LiveData,
            // and both advance the one shared counter.
            fetchData({ service.pageOrderDetails(time, Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                cashierSubsidiaryLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    /**
     * 工作台菜单
     */
    fun initWorkbench(shopZone: String) {
        workbenchList.clear()
        // Twelve entries in a fixed order: ids "0" through "9", then "11" and "12", with no entry
        // for "10". Each entry pairs an id with a label and a mipmap icon.
        workbenchList.add(WorkbenchEntity("0", "门店管理", R.mipmap.store_management))
        workbenchList.add(WorkbenchEntity("1", "用户管理", R.mipmap.user_management))
        workbenchList.add(WorkbenchEntity("2", "商品分类", R.mipmap.goods_category))
        workbenchList.add(WorkbenchEntity("3", "商品管理", R.mipmap.commodity_management))
        workbenchList.add(WorkbenchEntity("4", "商品添加", R.mipmap.commodity_add))
        workbenchList.add(WorkbenchEntity("5", "收银明细", R.mipmap.cashier_details))
        workbenchList.add(WorkbenchEntity("6", "自助提现", R.mipmap.self_service_withdrawal))
        workbenchList.add(WorkbenchEntity("7", "店铺收款码", R.mipmap.store_receipt_code))
        workbenchList.add(WorkbenchEntity("8", "店铺分享码", R.mipmap.shop_qr_code))
        workbenchList.add(WorkbenchEntity("9", "优惠券管理", R.mipmap.coupon_management))
        workbenchList.add(WorkbenchEntity("11", "营业分析", R.mipmap.business_analysis))
        workbenchList.add(WorkbenchEntity("12", "自提核销", R.mipmap.write_off))
        // The same list instance is posted on every call, so a later initWorkbench call clears and
        // refills the list an earlier observer already holds.
        workbenchLiveData.postValue(workbenchList)
    }

    fun findBusinessAnalysis(flag: String) {
        // Same JSON shape as shopSalesData, including the dropped shopId key when the store id is
        // null.
        val map = hashMapOf("flag" to flag, "shopId" to Constant.storeID)
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(map).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            fetchData({ service.getBusinessAnalysis(body) })?.let {
                businessAnalysisLiveData.postValue(it)
            }
        }
    }

    /**
     * 门店详情
     */
    fun storeInfo() {
        viewModelScope.launch {
            // Only a non-null reply is posted to storeInfoLiveData.
            fetchData({ service.getStoreInfo(Constant.storeID ?: "") })?.let {
                storeInfoLiveData.postValue(it)
            }
        }
    }

    fun findBusinessDayList() {
        viewModelScope.launch {
            // Takes no store id. Only a non-null list is posted.
            fetchData({ service.listBusinessHours() })?.let {
                businessHoursLiveData.postValue(it)
            }
        }
    }

    /**
     * 切换门店
     */
    fun switchShop(newShopId: String) {
        // oldShopId is read from Constant.storeID at call time. This method does not update
        // Constant.storeID itself.
        val map = hashMapOf("newShopId" to newShopId, "oldShopId" to Constant.storeID)

        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(map).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            val result = fetchEmptyData({ service.switchShop(body) })
            // Posted even when null, so observers must check for null before treating the switch
            // as done.
            switchShopLiveData.postValue(result)
        }
    }

    fun findShopkeeperInfo() {
        viewModelScope.launch {
            // Takes no arguments. Only a non-null reply is posted.
            fetchData({ service.getShopkeeperInfo() })?.let {
                shopkeeperInfoLiveData.postValue(it)
            }
        }
    }

    /**
     * 发货
     */
    fun uploadCourier(logisticsAdd: LogisticsAddEntity) {
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(logisticsAdd).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            fetchEmptyData({ service.uploadCourier(body) })?.let {
                // Shares orderStatusLiveData with shopOrderConfirm, so one observer reacts to both
                // delivery and receipt confirmation. Only the toast text differs.
                ToastUtils.show("发货成功")
                orderStatusLiveData.postValue(it)
            }
        }
    }

    /**
     * 查询用户名
     */
    fun findUserNameByPhone(phone: String) {
        viewModelScope.launch {
            // Posted even when null, so an unknown phone number or a failed call reaches observers
            // as a null name.
            val userName = fetchData({ service.findUserNameByPhone(phone) })
            userNameLiveData.postValue(userName)
        }
    }

    fun userRechargeLogPage(isRefresh: Boolean = true) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            // Unlike the store-scoped lists, this request sends only the page and size.
            fetchData({ service.pageRechargeLogs(currentPage, Constant.Config.SIZE) })?.let {
                rechargeLogLiveData.postValue(it)
                currentPage += 1
            }
        }
    }

    fun fyPayLogDetail(id: String) {
        viewModelScope.launch {
            // Only a non-null PaymentRecordsEntity is posted.
            fetchData({ service.getPaymentRecord(id) })?.let {
                paymentRecordsLiveData.postValue(it)
            }
        }
    }

    fun verifyOrder(verificationNumber: String) {
        // The single-key map serializes as a JSON object holding just verificationNumber.
        val map = hashMapOf("verificationNumber" to verificationNumber)
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(map).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            fetchEmptyData({ service.verifyOrder(body) })?.let {
                verifyOrderLiveData.postValue(it)
            }
        }
    }

    fun fyPayLogList(beginDate: String, endDate: String, qrCodeId: String, flag: Boolean = true) {
        // The map mixes Strings with a Boolean, so flag is written as a JSON true or false, not a
        // string. It defaults to true.
        val map = hashMapOf(
            "beginDate" to beginDate,
            "endDate" to endDate,
            "qrCodeId" to qrCodeId,
            "flag" to flag
        )
        val contentType = context.getString(R.string.content_type_json)
        val body = gson.toJson(map).toRequestBody(contentType.toMediaType())
        viewModelScope.launch {
            fetchData({ service.listPaymentRecords(body) })?.let {
                paymentRecordsDetailLiveData.postValue(it)
            }
        }
    }

    fun getVerificationOrderList(storeId: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageVerificationOrders(storeId, currentPage, Constant.Config.SIZE) })?.let {
                // Applies the same pages override that shopPostPage uses, so pages reports the
                // page just loaded.
                verificationOrderLiveData.postValue(it.apply { pages = currentPage })
                currentPage += 1
            }
        }
    }

    fun getBankInfoByBankCardNo(cardNumber: String) {
        viewModelScope.launch {
            // Only non-null card information is posted.
            fetchData({ service.getBankCardInfo(cardNumber) })?.let { bankCardEntity ->
                bankCardLiveData.postValue(bankCardEntity)
            }
        }
    }

    fun getBankInfoList(isRefresh: Boolean = true) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData({ service.pageBanks(Constant.storeID ?: "", currentPage, Constant.Config.SIZE) })?.let {
                // Same pages override as shopPostPage, and a null store id is sent as an empty
                // string.
                bankListLiveData.postValue(it.apply { pages = currentPage })
                currentPage += 1
            }
        }
    }

    fun shopOrderInfoDict() {
        viewModelScope.launch {
            // The literal "LOGISTICS" is the only argument. Only a non-null list of companies is
            // posted.
            fetchData({ service.listLogisticsCompanies("LOGISTICS") })?.let {
                logisticsCompanyLiveData.postValue(it)
            }
        }
    }
}
