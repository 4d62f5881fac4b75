/*
 * Backs red-packet, gold-bean, withdrawal and purchase screens by calling ApiService inside
 * viewModelScope coroutines and posting each result to its own MutableLiveData, which screens
 * observe. The three paginated loaders (getUserReceiveList, getMyBeanLog and
 * getUserReceiveLogList) share one page counter. Passing refresh resets that counter to 1, and
 * each non-null response moves it forward. Both POST methods turn a string map into JSON with Gson
 * and send it as a request body. Callers must fill the shared withdrawal object before calling
 * receiveAccountWithdrawMoney, which reads it when called.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.goods.GoodsDetailEntity
import com.quavimex.feiyinka.entity.mine.Withdrawal
import com.quavimex.feiyinka.entity.packet.ComputeProcedureEntity
import com.quavimex.feiyinka.entity.packet.DrawRedPacketEntity
import com.quavimex.feiyinka.entity.packet.GoldBeansEntity
import com.quavimex.feiyinka.entity.packet.MyBeanMessage
import com.quavimex.feiyinka.entity.packet.RecentlyPurchaseUser
import com.quavimex.feiyinka.entity.packet.UserReceive
import com.quavimex.feiyinka.entity.packet.UserReceiveListEntity
import com.quavimex.feiyinka.entity.packet.UserReceiveLog
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService

class PackedViewModel: BaseViewModel() {
    /**
     * Created on first use and reused by both methods that build JSON request bodies.
     */
    private val gson by lazy { Gson() }
    private val apiService by lazy {
        HttpClient.create(ApiService::class.java)
    }
    val userReceiveListLiveData by lazy {
        MutableLiveData<PageData<UserReceiveListEntity>>()
    }
    val goodsDetailLiveData by lazy {
        MutableLiveData<GoodsDetailEntity>()
    }
    val drawRedPacketLiveData by lazy {
        MutableLiveData<DrawRedPacketEntity>()
    }
    val redPacketRestCountLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val userReceiveLiveData by lazy {
        MutableLiveData<UserReceive>()
    }
    val myBeanMessageLiveData by lazy {
        MutableLiveData<MyBeanMessage>()
    }
    val userReceiveLogListLiveData by lazy {
        MutableLiveData<PageData<UserReceiveLog>>()
    }
    val goldBeansLiveData by lazy {
        MutableLiveData<PageData<GoldBeansEntity>>()
    }
    val receiveResultLiveData by lazy {
        MutableLiveData<String>()
    }
    val recentlyPurchaseLiveData by lazy {
        MutableLiveData<List<RecentlyPurchaseUser>>()
    }
    val computeProcedureLiveData by lazy {
        MutableLiveData<ComputeProcedureEntity>()
    }

    /**
     * Next page to request. All three paginated loaders read and advance this one counter, so
     * loading a different list without refresh continues from the count left by the previous list.
     */
    private var page = 1

    // 红包领取记录
    fun getUserReceiveList(status: String, refresh: Boolean) {
        if (refresh) page = 1
        viewModelScope.launch{
            val data = fetchData<PageData<UserReceiveListEntity>> {
                apiService.userReceiveList(status, page, Constant.Config.SIZE)
            }?.apply { this.pages = page }
            data?.apply {
                userReceiveListLiveData.postValue(this)
                // Advanced only when the result is non-null, so a failed load asks for the same
                // page again. The increment happens after the response arrives, so two calls made
                // before then request the same page.
                page++
            }
        }
    }

    // 金豆记录
    fun getMyBeanLog(queryDate: String, refresh: Boolean) {
        if (refresh) page = 1
        viewModelScope.launch{
            val data = fetchData<PageData<GoldBeansEntity>> {
                apiService.myBeanLog(queryDate, page, Constant.Config.SIZE)
            }?.apply { this.pages = page }
            data?.apply {
                goldBeansLiveData.postValue(this)
                page++
            }
        }
    }

    fun getMyBeanMessage() {
        viewModelScope.launch{
            val data = fetchData<MyBeanMessage> {
                apiService.myBeanMessage()
            }
            data?.apply {
                myBeanMessageLiveData.postValue(data)
            }
        }
    }
    // 活动商品
    fun getActivityGood() {
        // Runs on Dispatchers.IO. postValue delivers the value to observers on the main thread, as
        // it does for the loaders that launch without a dispatcher.
        viewModelScope.launch(Dispatchers.IO){
            val data = fetchData<GoodsDetailEntity> {
                apiService.activityGoods()
            }
            data?.apply {
                goodsDetailLiveData.postValue(data)
            }
        }
    }

    // 是否可以领取 true:可以 false:不可以
    fun getUserRedPacketRestCount() {
        viewModelScope.launch(Dispatchers.IO){
            val data = fetchData<Boolean> {
                apiService.userRedPacketRestCount()
            }
            // A null result posts nothing, so observers keep whatever value was posted last.
            data?.apply {
                redPacketRestCountLiveData.postValue(data)
            }
        }
    }

    // 抽奖
    fun drawRedPacket(spuId: String) {
        val hashMap = hashMapOf<String, String>().apply {
            this["spuId"] = spuId
        }
        // Gson writes the one-entry map as a JSON object whose only key is spuId.
        val json = gson.toJson(hashMap)
        // The content type comes from a string resource and is read through the library's context
        // extension before the coroutine starts.
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        viewModelScope.launch(Dispatchers.IO) {
            val data = fetchData<DrawRedPacketEntity> {
                apiService.drawRedPacket(requestBody)
            }
            // The other loaders skip null results, but this one posts the result even when
            // fetchData returns null, so observers of drawRedPacketLiveData can receive null.
            drawRedPacketLiveData.postValue(data)
        }
    }

    // 累计领取
    fun getUserReceiveLog() {
        viewModelScope.launch {
            val data = fetchData<UserReceive> {
                apiService.userReceive()
            }
            data?.let { userReceiveLiveData.postValue(it) }
        }
    }

    // 领取记录
    fun getUserReceiveLogList(queryDate: String, refresh: Boolean) {
        if (refresh) page = 1
        viewModelScope.launch {
            val data = fetchData<PageData<UserReceiveLog>> {
                apiService.userReceiveLogList(queryDate, page, Constant.Config.SIZE)
            }?.apply { this.pages = page }
            data?.apply {
                userReceiveLogListLiveData.postValue(this)
                page++
            }
        }
    }

    /**
     * One shared instance. Callers fill its fields before calling receiveAccountWithdrawMoney.
     */
    val withdrawal = Withdrawal()

    // 提现
    fun receiveAccountWithdrawMoney() {
        // Fields are copied when this method runs, so later edits to withdrawal do not change a
        // request that is already built.
        val hashMap = hashMapOf<String, String>().apply {
            this["name"] = withdrawal.name
            this["phone"] = withdrawal.phone
            this["withdrawAmount"] = withdrawal.withdrawAmount
            this["withdrawMethod"] = withdrawal.withdrawMethod
            this["withdrawType"] = withdrawal.withdrawType
            this["payPassword"] = withdrawal.payPassword
            this["applyAmount"] = withdrawal.applyAmount
            this["procedureAmount"] = withdrawal.procedureAmount
            this["bankName"] = withdrawal.bankName
            // Method "3" sends withdrawNumber and leaves out receiveCode. Any other method, such
            // as "1", sends receiveCode and leaves out withdrawNumber. The other nine keys are
            // always sent.
            if (withdrawal.withdrawMethod == "3") {
                this["withdrawNumber"] = withdrawal.withdrawNumber
            }else {
                this["receiveCode"] = withdrawal.receiveCode
            }
        }
        val json = gson.toJson(hashMap)
        val mediaType = context.getString(R.string.content_type_json).toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        viewModelScope.launch(Dispatchers.IO) {
            val data = fetchData<String> {
                apiService.withdrawMoney(requestBody)
            }
            // The server's string reply is posted to receiveResultLiveData only when it is
            // non-null.
            data?.let { receiveResultLiveData.postValue(it) }
        }
    }

    // 最近购物列表
    fun getRecentlyPurchaseUser() {
        viewModelScope.launch{
            val data = fetchData<List<RecentlyPurchaseUser>> {
                apiService.recentlyPurchaseUsers()
            }
            data?.apply {
                recentlyPurchaseLiveData.postValue(data)
            }
        }
    }

    // 计算手续费
    fun computeProcedure(applyAmount: String, type: Int) {
        viewModelScope.launch{
            val data = fetchData<ComputeProcedureEntity> {
                apiService.computeProcedure(applyAmount, type)
            }
            data?.apply {
                // Each non-null fee result replaces the previous value, so observers see only the
                // breakdown for the latest applyAmount and type that returned data.
                computeProcedureLiveData.postValue(this)
            }
        }
    }

}
