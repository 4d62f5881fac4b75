/*
 * Backs the wallet, balance, withdrawal and replenishment goods screens: each public method starts
 * a coroutine in viewModelScope, calls one ApiService endpoint through fetchData and posts a
 * non-null result to one of the LiveData fields that screens observe. A null result posts nothing.
 * The three paged lists share one page counter. The withdrawal request is built from the mutable
 * withdrawal form, so that form must be filled before receiveAccountWithdrawMoney is called.
 * Banner and favourite-goods loads choose their target LiveData from the type string they are
 * given.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.home.BannerBean
import com.quavimex.feiyinka.entity.home.SecCatEntity
import com.quavimex.feiyinka.entity.home.TypeEntity
import com.quavimex.feiyinka.entity.mine.ReplenishWithdrawEntity
import com.quavimex.feiyinka.entity.mine.ReplenishWithdrawal
import com.quavimex.feiyinka.entity.packet.ComputeProcedureEntity
import com.quavimex.feiyinka.entity.replenishment.BalanceDetailEntity
import com.quavimex.feiyinka.entity.replenishment.OffsetFavGoodsEntity
import com.quavimex.feiyinka.entity.replenishment.StatisticsWalletEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService

class ReplenishViewModel : BaseViewModel() {
    /**
     * Created on first use and reused by every request this view model makes.
     */
    private val apiService by lazy {
        HttpClient.create(ApiService::class.java)
    }
    /**
     * Receives the banners for both type "1" and type "3", so the later of those two loads is the
     * one observers keep.
     */
    val offsetBannerLiveData by lazy { MutableLiveData<List<BannerBean>>() }
    val bannerLiveData by lazy { MutableLiveData<List<BannerBean>>() }
    val secCatLiveData by lazy { MutableLiveData<List<SecCatEntity>>() }

    val walletLiveData by lazy { MutableLiveData<StatisticsWalletEntity>() }
    val balanceDetailLiveData by lazy { MutableLiveData<PageData<BalanceDetailEntity>>() }
    val withdrawLogLiveData by lazy { MutableLiveData<PageData<ReplenishWithdrawEntity>>() }
    val computeProcedureLiveData by lazy { MutableLiveData<ComputeProcedureEntity>() }
    val withdrawResultLiveData by lazy { MutableLiveData<String>() }
    val typeLiveData by lazy { MutableLiveData<List<TypeEntity>>() }
    val newFavGoodsLiveData by lazy { MutableLiveData<List<OffsetFavGoodsEntity>>() }
    val offsetFavGoodsLiveData by lazy { MutableLiveData<List<OffsetFavGoodsEntity>>() }
    val pagedFavGoodsLiveData by lazy { MutableLiveData<PageData<OffsetFavGoodsEntity>>() }

    /**
     * Form state filled in by the screen; receiveAccountWithdrawMoney reads all of its fields at
     * call time.
     */
    var withdrawal = ReplenishWithdrawal()
    /**
     * One page counter is shared by the balance detail, withdraw log and paged favourite goods
     * lists. A refresh of any of them resets it to 1, so paging one list and then another
     * continues from the first list's page. It is read and written on the main thread only; each
     * load keeps the page it asked for, and its answer sets the counter to the page after it.
     */
    private var page = 1
    /**
     * Sent as the filter of every balance detail request, so a change only takes effect on the
     * next fetchBalanceDetail call, normally a refresh.
     */
    var filterType = 1
    private val gson by lazy { Gson() }

    fun fetchStatisticsMyWallet() {
        // Runs on the IO dispatcher; postValue hands the value to the main thread, so observers
        // are still called there.
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { apiService.statisticsMyWallet() }
                ?.let { walletLiveData.postValue(it) }
        }
    }

    fun fetchBalanceDetail(isRefresh: Boolean, searchDate: String) {
        if (isRefresh) {
            page = 1
        }
        // The page is captured before launching, so the request and the counter update use the
        // same number. For example, with page at 3, a load-more asks for page 3 and on success
        // sets page to 4; on a null result the counter stays 3, and a retry asks for page 3 again.
        val current = page
        viewModelScope.launch {
            fetchData { apiService.balanceDetail(current, Constant.Config.SIZE, filterType, searchDate) }
                ?.let { result ->
                    balanceDetailLiveData.postValue(result.also {
                        page = current + 1
                    })
                }
        }
    }

    /**
     * The amount is sent as given, without a check here; the answer is the fee computation posted
     * to computeProcedureLiveData.
     */
    fun applyCashWithdrawal(amount: String) {
        viewModelScope.launch {
            fetchData { apiService.cashWithdrawalApplication(amount) }
                ?.let { computeProcedureLiveData.postValue(it) }
        }
    }

    /**
     * 补货
     * 获取商品分类列表
     */
    fun fetchGoodsCategoryList() {
        viewModelScope.launch {
            fetchData { apiService.getGoodsCategoryList() }
                ?.let { typeLiveData.postValue(it) }
        }
    }

    /**
     * Unlike the other paged loads, this one defaults to a refresh starting from page 1.
     */
    fun fetchWithdrawLog(isRefresh: Boolean = true) {
        if (isRefresh) {
            page = 1
        }
        val current = page
        viewModelScope.launch {
            fetchData { apiService.getWithdrawLog(current, Constant.Config.SIZE) }
                ?.let { withdrawLogLiveData.postValue(it.also { it.pages = current; page = current + 1 }) }
        }
    }

    fun receiveAccountWithdrawMoney() {
        val map = mutableMapOf(
            "name" to withdrawal.name,
            "phone" to withdrawal.phone,
            "amountReceived" to withdrawal.amountReceived,
            "withdrawalMethod" to withdrawal.withdrawalMethod,
            "withdrawPassword" to withdrawal.withdrawPassword,
            "withdrawalAmount" to withdrawal.withdrawalAmount,
            "serviceChargeAmount" to withdrawal.serviceChargeAmount,
            "bankName" to withdrawal.bankName
        )
        // "3" sends the withdraw number, anything else sends the image
        if (withdrawal.withdrawalMethod == "3") {
            map["withdrawNumber"] = withdrawal.withdrawNumber
        } else {
            map["img"] = withdrawal.img
        }
        // The map and body are built before launching, so later edits to withdrawal do not change
        // a request already sent.
        val body = gson.toJson(map).toRequestBody(context.getString(R.string.content_type_json).toMediaTypeOrNull())
        viewModelScope.launch(Dispatchers.IO) {
            val result = fetchData { apiService.receiveAccountWithdrawMoney(body) }
            // Only an accepted withdrawal is posted; a refusal reaches observers as a message.
            result?.let { withdrawResultLiveData.postValue(it) }
        }
    }

    fun fetchHomeButtonList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { apiService.homeButtonList() }
                ?.let { secCatLiveData.postValue(it) }
        }
    }

    fun fetchOffsetBannerList(bannerType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { apiService.offsetBannerList(bannerType) }
                ?.let {
                    // Any other type still makes the request, but its result is dropped.
                    when (bannerType) {
                        "1" -> {
                            offsetBannerLiveData.postValue(it)
                        }
                        "2" -> {
                            bannerLiveData.postValue(it)
                        }
                        "3" -> {
                            offsetBannerLiveData.postValue(it)
                        }
                    }
                }
        }
    }

    fun fetchNewFavGoods(type: String) {
        viewModelScope.launch {
            fetchData { apiService.newFavGoods(type) }
                ?.let {
                    // Only types "1" and "2" are routed; the result of any other type is
                    // discarded.
                    when (type) {
                        "1" -> {
                            newFavGoodsLiveData.postValue(it)
                        }
                        "2" -> {
                            offsetFavGoodsLiveData.postValue(it)
                        }
                    }
                }
        }
    }

    /**
     * The category is not remembered, so switching categoryId without a refresh continues from the
     * previous page number.
     */
    fun fetchOffsetFavGoods(categoryId: String, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        val current = page
        viewModelScope.launch {
            fetchData { apiService.offsetFavGoods(current, Constant.Config.SIZE, categoryId) }
                ?.let {
                    pagedFavGoodsLiveData.postValue(it.also { page = current + 1 })
                }
        }
    }
}
