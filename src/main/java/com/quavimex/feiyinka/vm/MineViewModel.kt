/*
 * Backs the user-account screens: profile, collections, notices, coupons, bank cards, withdrawals,
 * rank orders, shop applications and shared images. A public method launches a coroutine in
 * viewModelScope, runs one ApiService call through fetchData or fetchEmptyData, and posts what
 * comes back to a lazily created MutableLiveData that a screen observes. Request bodies are built
 * by turning a map or an entity into JSON with the shared Gson, tagged with the content type read
 * from a string resource. The paged methods share one page counter, so a list should be fetched
 * with refresh set to true when another list moved the counter last.
 */
package com.quavimex.feiyinka.vm

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.cart.CouponEntity
import com.quavimex.feiyinka.entity.mine.AddFeedback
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
import com.quavimex.feiyinka.entity.mine.OfflineMerchant
import com.quavimex.feiyinka.entity.mine.OnlineMerchantEntity
import com.quavimex.feiyinka.entity.mine.PayTypeEntity
import com.quavimex.feiyinka.entity.mine.PersonalCenterWalletEntity
import com.quavimex.feiyinka.entity.mine.ProfitTypeTagEntity
import com.quavimex.feiyinka.entity.mine.RankOrderCountEntity
import com.quavimex.feiyinka.entity.mine.RankOrderInfoEntity
import com.quavimex.feiyinka.entity.mine.RankSettingEntity
import com.quavimex.feiyinka.entity.mine.RestProfitDetailEntity
import com.quavimex.feiyinka.entity.mine.SaveImage
import com.quavimex.feiyinka.entity.mine.ServiceButtonEntity
import com.quavimex.feiyinka.entity.mine.UpdateUserInfo
import com.quavimex.feiyinka.entity.mine.UserInfoEntity
import com.quavimex.feiyinka.entity.mine.WithdrawalsRecordEntity
import com.quavimex.feiyinka.entity.order.Letters
import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.event.AllReadEvent
import com.quavimex.library.entity.InUploadEntity
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.context
import com.quavimex.library.network.base.PageData
import com.quavimex.library.utils.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Every LiveData here is written with postValue, so a method works the same whether its coroutine
 * runs on Dispatchers.IO or on viewModelScope's default dispatcher.
 */
class MineViewModel() : BaseViewModel() {

    /**
     * One ApiService is created on first use and reused by every request this view model makes.
     */
    internal val apiService by lazy {
        ApiService()
    }
    private val listStatus by lazy {
        MutableLiveData<Any>()
    }
    /**
     * Filled by loadUserInfo, which getMyOrderNum also calls.
     */
    val userInfoLive by lazy {
        MutableLiveData<UserInfoEntity>()
    }
    /**
     * Filled by fetchCollectList and its alias getCollectCount, which post whatever fetchData
     * returns because they call run without the null check most other methods use.
     */
    val collectList by lazy {
        MutableLiveData<List<CollectEntity>>()
    }
    val editModeLive by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * postValue lets this be called from any thread; if it is called twice before the main thread
     * handles the first, observers receive only the second flag.
     */
    fun setFlag(flag:Boolean) {
        editModeLive.postValue(flag)
    }

    /**
     * collect posts true here after a successful request; nothing in this class posts false.
     */
    val collectedLive by lazy {
        MutableLiveData<Boolean>()
    }
    val couponPage by lazy {
        MutableLiveData<PageData<CouponEntity>>()
    }
    /**
     * Receives each page from fetchUserNoticeListPage.
     */
    val notificationPage by lazy {
        MutableLiveData<PageData<NotificationItemEntity>>()
    }
    /**
     * Receives the list from tenantNoticeList, posted without a null check.
     */
    val notificationSystemList by lazy {
        MutableLiveData<List<NotificationSystem>>()
    }
    val notificationSystem by lazy {
        MutableLiveData<NotificationSystem>()
    }
    /**
     * Filled by fetchUserNoticeList.
     */
    val dateTypes by lazy {
        MutableLiveData<List<DateType>>()
    }
    val feedbackResultLive by lazy {
        MutableLiveData<Any>()
    }
    val userUpdateResultLive by lazy {
        MutableLiveData<Any>()
    }
    /**
     * Shared by both save methods: saveBitmap passes the MediaStore uri and an empty string as the
     * first two SaveImage arguments, while saveBitmapWx passes an empty string and the file path,
     * so observers can tell which method produced a value.
     */
    val saveImage by lazy {
        MutableLiveData<SaveImage>()
    }
    /**
     * Created once with the view model; shopOnlineApply and shopEdit serialize the entity passed
     * to them, so this instance is sent only when a caller hands it in.
     */
    val onlineMerchant =
        OnlineMerchantEntity()

    init {
        OfflineMerchant()
    }

    val mainCategories by lazy {
        MutableLiveData<List<MainCategoryEntity>>()
    }

    /**
     * Both shopOnlineApply and shopEdit post their results here, so an observer cannot tell which
     * request finished.
     */
    val action by lazy {
        MutableLiveData<Any>()
    }

    val withdrawals by lazy {
        MutableLiveData<PageData<WithdrawalsRecordEntity>>()
    }
    val applyAdmission by lazy {
        MutableLiveData<List<ApplyAdmissionRecord>>()
    }

    val incomeBreakdownPage by lazy {
        MutableLiveData<PageData<IncomeBreakdownEntity>>()
    }
    val restProfitDetail by lazy {
        MutableLiveData<RestProfitDetailEntity>()
    }
    /**
     * Receives fetchBankCard's result, posted without a null check.
     */
    val stringLive by lazy {
        MutableLiveData<String>()
    }
    val objectLive3 by lazy {
        MutableLiveData<Any>()
    }
    /**
     * Receives the result of insertBankInfo.
     */
    val bindCard by lazy {
        MutableLiveData<BindCardEntity>()
    }
    val bindCardConfirmLive by lazy {
        MutableLiveData<Any>()
    }
    val payTypes by lazy {
        MutableLiveData<List<PayTypeEntity>>()
    }
    /**
     * Runs on viewModelScope's default dispatcher and posts the list only when fetchData yields a
     * non-null value.
     */
    fun requestPayTypes() {
        viewModelScope.launch {
            fetchData {
                apiService.payTypeList()
            }?.run {
                payTypes.postValue(this)
            }
        }
    }

    val payTypeLive by lazy {
        MutableLiveData<PayTypeEntity>()
    }
    /**
     * Filled by fetchEasyBankList.
     */
    val bankCardPage by lazy {
        MutableLiveData<PageData<BankCardEntity>>()
    }
    val removeCardResultLive by lazy {
        MutableLiveData<Any>()
    }
    val shopSalesData by lazy {
        MutableLiveData<ShopSalesDataEntity>()
    }
    val feedbackPage by lazy {
        MutableLiveData<PageData<FeedbackEntity>>()
    }

    /**
     * Written by selectAddress when type is 0.
     */
    val orderLetters by lazy {
        MutableLiveData<List<Letters>>()
    }
    /**
     * Written by selectAddress with type 1 and by selectAllCity, so an observer sees whichever of
     * those requests finishes last.
     */
    val letters by lazy {
        MutableLiveData<List<Letters>>()
    }

    /**
     * type routes the same address list to one of four LiveData: for example selectAddress(id, 2)
     * posts to lettersList and selectAddress(id, 3) to lettersList2; a type outside 0..3 still
     * sends the request but posts nothing.
     */
    fun selectAddress(id:String,type:Int) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.selectAddress(id)
            }?.run {
                when(type) {
                    0 -> {
                        orderLetters.postValue(this)
                    }
                    1 -> {
                        letters.postValue(this)
                    }
                    2 -> {
                        lettersList.postValue(this)
                    }
                    3 -> {
                        lettersList2.postValue(this)
                    }
                }
            }
        }
    }

    val lettersList by lazy {
        MutableLiveData<List<Letters>>()
    }
    val lettersList2 by lazy {
        MutableLiveData<List<Letters>>()
    }

    /**
     * Shares the letters LiveData with selectAddress type 1.
     */
    fun selectAllCity() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.selectAllCity()
            }?.run {
                letters.postValue(this)
            }
        }
    }

    /**
     * Receives the result of withdrawRankMoney.
     */
    val resultLive by lazy {
        MutableLiveData<Any>()
    }

    /**
     * findRankOrderInfoPage, findRankUnOrderInfoPage and findRankOrderInfoLogPage all post here
     * and all use the shared page counter, so one screen should drive only one of them at a time.
     */
    val rankOrderInfoPage by lazy {
        MutableLiveData<PageData<RankOrderInfoEntity>>()
    }

    val limitIdentity by lazy {
        MutableLiveData<List<LimitIdentityEntity>>()
    }
    val dividend by lazy {
        MutableLiveData<DividendEntity>()
    }
    val bonusPage by lazy {
        MutableLiveData<PageData<BonusEntity>>()
    }
    val profitTypeTags by lazy {
        MutableLiveData<List<ProfitTypeTagEntity>>()
    }
    val serviceButtons by lazy {
        MutableLiveData<List<ServiceButtonEntity>>()
    }
    val byShop by lazy {
        MutableLiveData<ByShopsEntity>()
    }
    val rankSetting by lazy {
        MutableLiveData<RankSettingEntity>()
    }
    val personalWallet by lazy {
        MutableLiveData<PersonalCenterWalletEntity>()
    }
    val rankOrderCount by lazy {
        MutableLiveData<RankOrderCountEntity>()
    }

    /**
     * Posts the list to limitIdentity when fetchData yields a non-null value.
     */
    fun fetchAreaAndPartnerList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.getAreaAndPartnerList()
            }?.run {
                limitIdentity.postValue(this)
            }
        }
    }

    /**
     * With refresh true the first call asks for page 1; on success pages becomes 1 and page
     * becomes 2, so the next call with refresh false asks for page 2.
     */
    fun fetchDividendPage(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.getDividendPage(page, Constant.Config.SIZE)
            }?.run {
                // pages records the page just delivered before page is advanced; a failed fetch
                // skips this block, leaving page unchanged so the next call asks for the same page
                // again.
                pages = page
                bonusPage.postValue(this)
                page++
            }
        }
    }

    fun fetchMyDividend() {
        viewModelScope.launch {
            fetchData {
                apiService.getMyDividend()
            }?.run {
                dividend.postValue(this)
            }
        }
    }

    /**
     * Reads the shared page counter but never resets or advances it, so it requests whichever page
     * the last paged method left.
     */
    fun fetchEasyBankList() {
        viewModelScope.launch {
            fetchData {
                apiService.getEasyBankList(page, Constant.Config.SIZE)
            }?.run {
                bankCardPage.postValue(this)
            }
        }
    }

    fun fetchProfitTypeTag() {
        viewModelScope.launch {
            fetchData {
                apiService.profitTypeTag()
            }?.run {
                profitTypeTags.postValue(this)
            }
        }
    }

    fun fetchServiceList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.getServiceButtons()
            }?.run {
                serviceButtons.postValue(this)
            }
        }
    }

    /**
     * One Gson instance, created on first use, serializes every JSON request body in this class.
     */
    val gson: Gson by lazy { Gson() }

    /**
     * Shared by all paged fetches: refresh sets it to 1 and each successful page adds one, e.g.
     * after three coupon pages it is 4, and a withdrawal fetch without refresh would then ask for
     * withdrawal page 4.
     */
    internal var page = 1
    /**
     * Plain holders that screens can set and read; no method in this class reads them.
     */
    var areaName = ""
    var cityName = ""

    fun fetchRankOrderCount() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.findRankOrderCount()
            }?.run {
                rankOrderCount.postValue(this)
            }
        }
    }

    fun fetchRankSetting() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.rankSetting()
            }?.run {
                rankSetting.postValue(this)
            }
        }
    }

    fun shopScope() {
        viewModelScope.launch {
            fetchData {
                apiService.getMainCategoryList()
            }?.run {
                mainCategories.postValue(this)
            }
        }
    }

    /**
     * The three values become fields of one JSON object; the response is not posted to any
     * LiveData.
     */
    fun fetchQrcode(
        fyUserAccount: String,
        applyLinkTel: String,
        id: String
    ) {
        val map = hashMapOf(
            Pair("fyUserAccount", fyUserAccount),
            Pair("applyLinkTel", applyLinkTel),
            Pair("id", id),
        )
        // The body is built before launch, on the calling thread.
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchData {
                apiService.qrcode(body)
            }
        }
    }

    /**
     * Posts true to collectedLive only when fetchData yields a non-null value.
     */
    fun collect(relationId: String) {
        viewModelScope.launch {
            fetchData {
                apiService.collect(relationId)
            }?.run {
                collectedLive.postValue(true)
            }
        }
    }

    fun fetchCollectList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.collectList()
            }.run {
                collectList.postValue(this)
            }
        }
    }

    val collectLiveData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Posts the response to collectLiveData only when fetchData yields a non-null value.
     */
    fun cancelCollect(id: String) {
        viewModelScope.launch {
            fetchData {
                apiService.cancelCollect(id)
            }?.run {
                collectLiveData.postValue(this)
            }
        }
    }

    /**
     * Reloads the full collection list, which also posts to collectList.
     */
    fun getCollectCount() = fetchCollectList()

    /**
     * Loads the followed shops into focusShops.
     */
    fun loadShopCollection() = fetchMyFocusShopList()

    // 订单数随用户信息返回（UserInfoEntity.orders）
    fun getMyOrderNum() = loadUserInfo()

    val uploadLiveData by lazy {
        MutableLiveData<InUploadEntity>()
    }

    fun uploadFileResume(file: File) {
        val part = MultipartBody.Part.createFormData(
            "file", file.name, file.asRequestBody("image/*".toMediaType())
        )
        viewModelScope.launch {
            fetchData {
                apiService.uploadFile(part)
            }?.run {
                uploadLiveData.postValue(this)
            }
        }
    }

    /**
     * status is passed through unchanged, and paging follows the same refresh and page rules as
     * fetchDividendPage.
     */
    fun fetchCouponPage(status: String, refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.findCoupon(page, Constant.Config.SIZE, status)
            }?.run {
                pages = page
                couponPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Posts the notice categories to dateTypes when fetchData yields a non-null value.
     */
    fun fetchUserNoticeList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.userNoticeList()
            }?.run {
                dateTypes.postValue(this)
            }
        }
    }

    /**
     * refresh defaults to true, so a call without it always restarts at page 1.
     */
    fun fetchUserNoticeListPage(type: String, refresh: Boolean = true) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.userNoticeListPage(page, Constant.Config.SIZE, type)
            }?.run {
                pages = page
                notificationPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Sends the read flag for one notice; nothing is posted back.
     */
    fun userNoticeRead(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.userNoticeRead(id)
            }
        }
    }

    /**
     * Marks every notice of the given type as read, then broadcasts AllReadEvent.
     */
    fun userNoticeAllRead(type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.userNoticeAllRead(type)
            }
            // Runs after fetchData returns, whether or not it produced a value.
            LiveDataBus.post(AllReadEvent())
        }
    }

    /**
     * Posts the result to notificationSystemList without a null check.
     */
    fun tenantNoticeList(type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.tenantNoticeList(type)
            }.run {
                notificationSystemList.postValue(this)
            }
        }
    }

    /**
     * Posts the detail to notificationSystem without a null check.
     */
    fun tenantNoticeDetail(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.tenantNoticeDetail(id)
            }.run {
                notificationSystem.postValue(this)
            }
        }
    }

    /**
     * Runs on Dispatchers.IO; a non-null result goes to userInfoLive.
     */
    fun loadUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.findUserInfo()
            }?.run {
                userInfoLive.postValue(this)
            }
        }
    }

    /**
     * Renders the view through its drawing cache into the device's image store; share is passed
     * unchanged into SaveImage and defaults to 1.
     */
    fun saveBitmap(view: View, context: Context, share: Int = 1) {
        viewModelScope.launch(Dispatchers.IO) {
            view.apply {
                // Turns the drawing cache on before building it, so drawingCache can return a
                // bitmap of the view.
                isDrawingCacheEnabled = true
                buildDrawingCache(true)
            }
            // If the view yields no cached bitmap, the block is skipped and nothing is posted.
            view.drawingCache?.run {
                // insertImage returns the new image's content URI as a string, or null when the
                // store refuses it. "分享" is the title and "share" is the description.
                val uri = MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    this,
                    "分享",
                    "share"
                ) ?: return@run messageLiveData.postValue("图片保存失败")
                // Posted only when insertImage returned a uri, since the elvis branch above
                // returns from run first.
                saveImage.postValue(
                    SaveImage(
                        uri,
                        "",
                        share,
                        ListUtils.uri2String(context, Uri.parse(uri))
                    )
                )
                // The cache is released only after the MediaStore has taken its copy.
                view.destroyDrawingCache()
            }
        }
    }

    /**
     * Writes the view's cached bitmap to a JPEG in the app's private files folder and posts its
     * path; share is passed through unchanged.
     */
    fun saveBitmapWx(view: View, context: Context, share: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            view.apply {
                buildDrawingCache(true)
            }
            view.drawingCache?.run {
                val screenshotDirectory = File(context.filesDir, "")
                if (!screenshotDirectory.exists()) {
                    screenshotDirectory.mkdirs()
                }
                // The file name is fixed, so each call overwrites the previous image.
                val createNewFile = File(screenshotDirectory, "share_temp.jpg")
                var fos: FileOutputStream? = null;
                try {
                    // createNewFile does nothing when the file already exists, and
                    // FileOutputStream then truncates it before writing.
                    createNewFile.createNewFile()
                    fos = FileOutputStream(createNewFile);//文件输出流
                    // JPEG at quality 100, the least lossy setting Bitmap.compress offers.
                    compress(Bitmap.CompressFormat.JPEG, 100, fos)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (fos != null) {
                        try {
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Posted even when writing failed, because the catch block only prints the stack
                // trace.
                saveImage.postValue(
                    SaveImage(
                        "",
                        createNewFile.path,
                        share,
                        ListUtils.uri2String(context, createNewFile.toUri())
                    )
                )
            }
        }
    }

    /**
     * Serializes the whole entity as the JSON body; a non-null result goes to action.
     */
    fun shopOnlineApply(onlineMerchant: OnlineMerchantEntity) {
        val body =
            gson.toJson(onlineMerchant).toRequestBody(
                context.getString(R.string.content_type_json).toMediaType()
            )
        viewModelScope.launch {
            fetchData {
                apiService.shopOnlineApply(body)
            }?.run {
                action.postValue(this)
            }
        }
    }

    /**
     * Same body building as shopOnlineApply, but sent to the edit endpoint; a non-null result also
     * goes to action.
     */
    fun shopEdit(onlineMerchant: OnlineMerchantEntity) {
        val body =
            gson.toJson(onlineMerchant).toRequestBody(
                context.getString(R.string.content_type_json).toMediaType()
            )
        viewModelScope.launch {
            fetchData {
                apiService.shopEdit(body)
            }?.run {
                action.postValue(this)
            }
        }
    }

    /**
     * Posts the records to applyAdmission without a null check.
     */
    fun shopApplyList(phone: String) {
        viewModelScope.launch {
            fetchData {
                apiService.shopApplyList(phone)
            }.run {
                applyAdmission.postValue(this)
            }
        }
    }

    /**
     * Sends flag together with Constant.storeID, read at call time, so the store id must be set
     * before this runs.
     */
    fun shopSalesData(flag: String) {
        val map = hashMapOf(
            Pair("flag", flag),
            Pair("shopId", Constant.storeID),
        )
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchData {
                apiService.shopSalesData(body)
            }?.run {
                shopSalesData.postValue(this)
            }
        }
    }

    /**
     * Posts the summary to restProfitDetail when fetchData yields a non-null value.
     */
    fun fetchMyRestProfitDetail() {
        viewModelScope.launch {
            fetchData {
                apiService.findRestProfitDetail()
            }?.run {
                restProfitDetail.postValue(this)
            }
        }
    }

    /**
     * Uses the shared page counter; status is passed through unchanged.
     */
    fun fetchMyRestProfitDetailPage(status: String, refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.findRestProfitDetailPage(page, Constant.Config.SIZE, status)
            }?.run {
                pages = page
                incomeBreakdownPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Posts to byShop without a null check.
     */
    fun userCollectionCode() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.userCollectionCode()
            }.run {
                byShop.postValue(this)
            }
        }
    }

    val focusShops by lazy {
        MutableLiveData<List<ShopCollectionEntity>>()
    }

    /**
     * Posts the followed shops to focusShops when fetchData yields a non-null value.
     */
    fun fetchMyFocusShopList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.getMyFocusShopList()
            }?.run {
                focusShops.postValue(this)
            }
        }
    }

    /**
     * Posts to personalWallet when fetchData yields a non-null value.
     */
    fun getPersonalCenterWallet() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.getPersonalCenterWallet()
            }?.run {
                personalWallet.postValue(this)
            }
        }
    }

    /**
     * Sends the request and discards its result.
     */
    fun fetchShopLoginUserId() {
        viewModelScope.launch {
            fetchData {
                apiService.shopLoginUserId()
            }
        }
    }

    /**
     * refresh defaults to true; pages go to feedbackPage.
     */
    fun fetchShopQaList(refresh: Boolean = true) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.shopQaList(page, Constant.Config.SIZE)
            }?.run {
                pages = page
                feedbackPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Serializes the UpdateUserInfo as JSON; a non-null result goes to userUpdateResultLive.
     */
    fun userUpdate(userInfo: UpdateUserInfo) {
        val body = gson.toJson(userInfo).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchData {
                apiService.userUpdate(body)
            }?.run {
                userUpdateResultLive.postValue(this)
            }
        }
    }

    /**
     * Uses the shared page counter; pages go to withdrawals.
     */
    fun fetchWithdrawLogList(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.withdrawLogList(page, Constant.Config.SIZE)
            }?.run {
                pages = page
                withdrawals.postValue(this)
                page++
            }
        }
    }


    /**
     * Sends protocolNo as a one-field JSON object through fetchEmptyData.
     */
    fun removeCard(protocolNo: String) {
        val map = hashMapOf(
            Pair("protocolNo", protocolNo),
        )
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchEmptyData {
                apiService.removeCard(body).apply {
                    // Copies the nested bankProtocolNameApiResult message into msg before
                    // fetchEmptyData handles the result; when that nested result is null, msg
                    // becomes null.
                    msg = bankProtocolNameApiResult?.message
                }
            }?.run {
                removeCardResultLive.postValue(this)
            }
        }
    }

    /**
     * Serializes the bankCard field rather than a parameter, so callers must fill bankCard before
     * calling this.
     */
    fun insertBankInfo() {
        val body =
            gson.toJson(bankCard).toRequestBody(
                context.getString(R.string.content_type_json).toMediaType()
            )
        viewModelScope.launch {
            fetchData {
                apiService.insertBankInfo(body)
            }?.run {
                bindCard.postValue(this)
            }
        }
    }

    /**
     * Sends id and smsCode as JSON, and copies the nested message into msg the same way removeCard
     * does.
     */
    fun bindingCadConfirm(id: String, smsCode: String) {
        val map = hashMapOf(
            Pair("id", id),
            Pair("smsCode", smsCode),
        )
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchEmptyData {
                apiService.bindingCadConfirm(body).apply {
                    msg = bankProtocolNameApiResult?.message
                }
            }?.run {
                bindCardConfirmLive.postValue(this)
            }
        }
    }

    /**
     * Posts the response to stringLive without a null check.
     */
    fun fetchBankCard(cardNumber: String) {
        viewModelScope.launch {
            fetchData {
                apiService.bankCard(cardNumber)
            }.run {
                stringLive.postValue(this)
            }
        }
    }

    /**
     * Mutable entity that screens fill in; insertBankInfo sends its current contents.
     */
    val bankCard = BankCardEntity()

    /**
     * Passes 0 as the third argument and posts to the shared rankOrderInfoPage.
     */
    fun findRankOrderInfoPage(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.findRankOrderInfoPage(page, Constant.Config.SIZE, 0)
            }?.run {
                pages = page
                rankOrderInfoPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Same paging as findRankOrderInfoPage, against the unordered-info endpoint.
     */
    fun findRankUnOrderInfoPage(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.findRankUnOrderInfoPage(page, Constant.Config.SIZE)
            }?.run {
                pages = page
                rankOrderInfoPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Same paging, against the log endpoint; results also go to rankOrderInfoPage.
     */
    fun findRankOrderInfoLogPage(refresh: Boolean) {
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.findRankOrderInfoLogPage(page, Constant.Config.SIZE)
            }?.run {
                pages = page
                rankOrderInfoPage.postValue(this)
                page++
            }
        }
    }

    /**
     * Serializes the AddFeedback as JSON; a non-null result goes to feedbackResultLive.
     */
    fun addFeedback(feedback: AddFeedback) {
        val body = gson.toJson(feedback).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchData {
                apiService.addFeedback(body)
            }?.run {
                feedbackResultLive.postValue(this)
            }
        }
    }

    /**
     * The four strings are sent unchanged as payPassword, withdrawAmount, applyAmount and
     * procedureAmount in one JSON object.
     */
    fun withdrawRankMoney(
        psw: String,
        amount: String,
        applyAmount: String,
        procedureAmount: String
    ) {
        val map = hashMapOf(
            Pair("payPassword", psw),
            Pair("withdrawAmount", amount),
            Pair("applyAmount", applyAmount),
            Pair("procedureAmount", procedureAmount),
        )
        val body = gson.toJson(map)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        // Runs on Dispatchers.IO; a non-null result goes to resultLive.
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.withdrawRankMoney(body)
            }?.run {
                resultLive.postValue(this)
            }
        }
    }

}
