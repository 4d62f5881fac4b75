/*
 * Runs after-sale requests (refund lists, return applications, cancellations, details, delivery
 * and courier info) and hands each result to its own LiveData. Each public method starts a
 * coroutine in viewModelScope, calls AfterSaleApi through fetchData or fetchEmptyData and posts
 * what comes back. Methods that send an entity first turn it into JSON with Gson, on the caller's
 * thread before the launch. Each call stands alone, with no shared state beyond the lazily created
 * client and Gson.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import unnamed.AfterSaleApi
import com.quavimex.feiyinka.entity.order.LogisticsAddEntity
import com.quavimex.feiyinka.entity.order.OrderDelivery
import com.quavimex.feiyinka.entity.sale.AfterApplicationEntity
import com.quavimex.feiyinka.entity.sale.AfterSaleDetail
import com.quavimex.feiyinka.entity.sale.AfterType
import com.quavimex.feiyinka.entity.sale.ReturnGoods
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class AfterSaleViewModel: BaseViewModel() {
    /**
     * Built by HttpClient.create on first use, so no client exists until a request method runs.
     */
    private val api: AfterSaleApi by lazy { HttpClient.create(AfterSaleApi::class.java) }
    private val gson: Gson by lazy { Gson() }

    /**
     * Filled through postValue, so observers get the new type on the main thread after the call
     * returns, not at once.
     */
    val afterTypeLiveData: MutableLiveData<AfterType> by lazy { MutableLiveData() }
    val fundsLiveData: MutableLiveData<PageData<AfterApplicationEntity>> by lazy { MutableLiveData() }
    val returnGoodsLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }
    val cancelLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }
    val detailLiveData: MutableLiveData<AfterSaleDetail> by lazy { MutableLiveData() }
    val deliveryLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }
    val courierLiveData: MutableLiveData<Any?> by lazy { MutableLiveData() }

    fun setAfterType(afterType: AfterType) {
        afterTypeLiveData.postValue(afterType)
    }

    // 订单退款申请
    fun orderFunds(status: String) {
        viewModelScope.launch {
        // Only a non-null result is posted; on null, fundsLiveData keeps its previous value.
        fetchData { api.orderFunds(status) }?.let {
            fundsLiveData.postValue(it)
        }
    } }

    // 申请售后退货
    fun returnGoods(returnGoods: ReturnGoods) {
        val json = gson.toJson(returnGoods)
        // toMediaType throws if the string resource does not hold a valid media type, before any
        // coroutine starts.
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
        fetchEmptyData { api.returnGoods(body) }?.let {
            returnGoodsLiveData.postValue(it)
        }
    } }

    // 取消申请售后
    fun cancelReturnGoods(id: String) {
        viewModelScope.launch {
        fetchEmptyData { api.cancelReturnGoods(id) }?.let {
            cancelLiveData.postValue(it)
        }
    } }

    // 售后详情
    fun orderRefundsDtl(id: String) {
        viewModelScope.launch {
        fetchData { api.orderRefundsDtl(id) }?.let {
            detailLiveData.postValue(it)
        }
    }}

    // 发货
    fun orderDelivery(orderDelivery: OrderDelivery) {
        val json = gson.toJson(orderDelivery)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchEmptyData { api.orderDelivery(body) }?.let {
                deliveryLiveData.postValue(it)
            }
        }
    }

    // 增加物流司
    fun orderInfoCourier(logisticsAdd: LogisticsAddEntity) {
        val json = gson.toJson(logisticsAdd)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            // Unlike the other methods, this posts the result even when it is null, so observers
            // must handle null.
            courierLiveData.postValue(fetchEmptyData { api.orderInfoCourier(body) })
        }
    }

}
