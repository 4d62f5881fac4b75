/*
 * Holds the state and network calls behind the order screens: order list and detail, cancel and
 * receive, several payment forms, reviews, flash-sale and group orders, and checkout. Action
 * methods launch a coroutine in viewModelScope, call an OrderApiService method through fetchData
 * or fetchEmptyData, and post a non-null result to a matching MutableLiveData. Methods that take
 * an entity first serialize it with Gson into a JSON request body. Several actions also broadcast
 * an event on LiveDataBus for listeners outside this view model. Mutable fields such as page,
 * searchText, orderType, dataId and createKillOrder carry state between calls and must be set
 * before the methods that read them.
 */
package com.quavimex.feiyinka.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.address.AddressEntity
import com.quavimex.feiyinka.entity.goods.CreateKillOrder
import com.quavimex.feiyinka.entity.goods.FoldOrder
import com.quavimex.feiyinka.entity.goods.GenerateOrdersEntity
import com.quavimex.feiyinka.entity.goods.KillOrderPay
import com.quavimex.feiyinka.entity.goods.OrderPay
import com.quavimex.feiyinka.entity.goods.RestPay
import com.quavimex.feiyinka.entity.goods.RestPayEntity
import com.quavimex.feiyinka.entity.goods.SaveOrderEntity
import com.quavimex.feiyinka.entity.goods.SecKillPreview
import com.quavimex.feiyinka.entity.goods.SecKillPreviewEntity
import com.quavimex.feiyinka.entity.order.DiscountOrderEntity
import com.quavimex.feiyinka.entity.order.LogisticsDetail
import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.feiyinka.entity.order.OrderEntity
import com.quavimex.feiyinka.entity.order.PreviewOrderEntity
import com.quavimex.feiyinka.entity.order.StoreEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.entity.PayParametersEntity
import com.quavimex.library.event.BalancePayEvent
import com.quavimex.library.event.ExchangePayEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.OrderStatusEvent
import com.quavimex.library.event.PaySuccessEvent
import com.quavimex.library.extension.context
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AlipayPayer
import unnamed.OrderApiService
import unnamed.ToastUtils

class OrderViewModel : BaseViewModel() {

    /**
     * Built lazily on first access, so the Retrofit service is only created when a call needs it;
     * every network call in this class goes through this instance.
     */
    internal val apiService by lazy {
        getRetrofit("https://order.example/api/v1/dingdan/").getService(
            OrderApiService::class.java
        )
    }

    /**
     * Builds the same OrderApiService interface against a second base URL, so relative request
     * paths sent through it resolve against that URL instead.
     */
    internal val orderService by lazy {
        getRetrofit("https://cart.example/api/v1/cart/").getService(OrderApiService::class.java)
    }

    val gson by lazy { Gson() }
    /**
     * Sent as the list query in place of orderType when loadOrderList is called with isSearch
     * true.
     */
    var searchText: String = ""
    /**
     * Default list query value, used by loadOrderList whenever isSearch is false.
     */
    var orderType: String = "1"
    val orderListLiveData by lazy {
        MutableLiveData<PageData<OrderEntity>>()
    }
    val orderDetailLiveData by lazy {
        MutableLiveData<OrderDetail?>()
    }
    private val logisticsService by lazy {
        getRetrofit("https://logistics.example/api/v1/logistics/")
            .getService(LogisticsApiService::class.java)
    }
    val previewOrderLiveData by lazy {
        MutableLiveData<PreviewOrderEntity?>()
    }
    val discountOrderLiveData by lazy {
        MutableLiveData<DiscountOrderEntity?>()
    }
    val collageOrdersLiveData by lazy {
        MutableLiveData<List<SaveOrderEntity>>()
    }
    val payParamsLiveData by lazy {
        MutableLiveData<PayParametersEntity?>()
    }
    val depositPayParamsLiveData by lazy {
        MutableLiveData<PayParametersEntity?>()
    }
    val restPayLiveData by lazy {
        MutableLiveData<RestPayEntity?>()
    }
    val exchangePayLiveData by lazy {
        MutableLiveData<RestPayEntity?>()
    }
    val receiveResultLiveData by lazy {
        MutableLiveData<Any?>()
    }
    val cancelResultLiveData by lazy {
        MutableLiveData<Any?>()
    }
    val addressLiveData by lazy {
        MutableLiveData<AddressEntity?>()
    }
    val storeLiveData by lazy {
        MutableLiveData<StoreEntity?>()
    }
    val logisticsLiveData by lazy {
        MutableLiveData<LogisticsDetail?>()
    }
    /**
     * Set from the payment response only in the "6" branch of payOrder; it stays null until then
     * and keeps its last value through later payments of other types.
     */
    var dataId: String? = null
    val againConfirmLiveData by lazy {
        MutableLiveData<Any?>()
    }
    val appraiseResultLiveData by lazy {
        MutableLiveData<Any?>()
    }
    val secKillPreviewLiveData by lazy {
        MutableLiveData<SecKillPreviewEntity?>()
    }
    val killPayLiveData by lazy {
        MutableLiveData<KillOrderPay?>()
    }
    /**
     * Next page to request; a refreshing loadOrderList resets it to 1, and it advances by one only
     * after a non-null page arrives.
     */
    internal var page = 1
    var selectedId: String? = null

    /**
     * 我的订单
     */
    fun loadOrderList(status: String, refresh: Boolean, isSearch: Boolean = false) {
        // Example: with refresh true, page becomes 1, the call asks for page 1, the result is
        // tagged pages = 1 and page becomes 2; a following call with refresh false asks for page
        // 2. If fetchData yields null, page does not advance and the next call repeats the same
        // page.
        if (refresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData({
                apiService.orderList(
                    status,
                    page,
                    if (isSearch) searchText else orderType
                )
            })?.let {
                // The response's pages field is overwritten with the page number just requested
                // before posting, so observers read the requested page from it.
                it.pages = page
                orderListLiveData.postValue(it)
                page++
            }
        }
    }

    /**
     * 取消订单
     */
    fun cancelOrder(orderId: String) {
        viewModelScope.launch {
            // The toast, the LiveData post and the bus event all happen only when fetchEmptyData
            // yields a non-null result.
            fetchEmptyData({ apiService.cancelOrder(orderId) })?.let { result ->
                ToastUtils.show("订单取消成功")
                cancelResultLiveData.postValue(result)
                // OrderStatusEvent is also posted after receive, review and both order
                // submissions, so one listener reacts to all of these status changes.
                LiveDataBus.post(OrderStatusEvent())
            }
        }
    }

    /**
     * 订单详情
     */
    fun fetchOrderInfo(orderId: String) {
        viewModelScope.launch {
            fetchData({ apiService.orderInfo(orderId) })?.let {
                orderDetailLiveData.postValue(it)
            }
        }
    }

    /**
     * 物流信息
     */
    fun fetchLogistics(id: String) {
        viewModelScope.launch {
            // The result replaces any previous value in logisticsLiveData; a null result leaves
            // the old value in place.
            fetchData({ apiService.logisticsDetail(id) })?.let {
                logisticsLiveData.postValue(it)
            }
        }
    }

    /**
     * 立即支付
     */
    fun payOrder(activity: Activity, orderPay: OrderPay) {
        // The JSON is built on the calling thread before the coroutine starts, from orderPay as it
        // is at call time, so later changes to orderPay do not affect this request.
        val body = gson.toJson(orderPay)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.pay(body) })?.let {
                // Branches on the paymentType the caller sent, not on any field of the response.
                when (orderPay.paymentType) {
                    "2" -> {
                        // A null alipayUrl, or a null result from AlipayPayer.pay, ends this
                        // branch with no event and no message. The activity handed over is the one
                        // passed to payOrder.
                        it.alipayUrl?.let { url ->
                            AlipayPayer.pay(activity, url)?.let { result ->
                                if (result.isSuccess) {
                                    LiveDataBus.post(PaySuccessEvent(true))
                                } else {
                                    messageLiveData.postValue(result.message)
                                }
                            }
                        }
                    }

                    "6" -> {
                        // The 60-second countdown starts before dataId is stored and the
                        // parameters are posted; this response goes to depositPayParamsLiveData
                        // rather than payParamsLiveData.
                        countdownPay(60L)
                        dataId = it.dataId
                        depositPayParamsLiveData.postValue(it)
                    }

                    else -> {
                        // Any paymentType other than "2" and "6" posts the response unchanged to
                        // payParamsLiveData.
                        payParamsLiveData.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * 收货
     */
    fun receiveOrder(orderId: String) {
        viewModelScope.launch {
            fetchEmptyData({ apiService.receiveOrder(orderId) })?.let {
                receiveResultLiveData.postValue(it)
                ToastUtils.show("订单收货成功")
                LiveDataBus.post(OrderStatusEvent())
            }
        }
    }

    /**
     * 余额支付
     */
    fun payRest(orderPay: RestPay) {
        // payRest and integratePay send the same RestPay shape to different endpoints and report
        // through different LiveData and bus events: balance here, exchange in integratePay.
        val body = gson.toJson(orderPay)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.payRest(body) })?.let {
                restPayLiveData.postValue(it)
                LiveDataBus.post(BalancePayEvent())
            }
        }
    }

    /**
     * 积分抵扣
     */
    fun integratePay(orderPay: RestPay) {
        val body = gson.toJson(orderPay)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.integratePay(body) })?.let {
                exchangePayLiveData.postValue(it)
                LiveDataBus.post(ExchangePayEvent())
            }
        }
    }

    /**
     * 再次确认订单
     */
    fun confirmAgain(id: String) {
        viewModelScope.launch {
            // The response value itself is ignored; a non-null result only starts the same
            // 60-second countdown used by payOrder, and againConfirmLiveData is not posted here.
            fetchData({ apiService.againConfirm(id) })?.let {
                countdownPay(60L)
            }
        }
    }

    /**
     * 评价
     */
    fun submitGoodsAppraises(goodsAppraiseParams: Map<String, Any>) {
        // The map is serialized with its keys exactly as given, so the caller supplies the field
        // names the request needs.
        val body = gson.toJson(goodsAppraiseParams)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchEmptyData({ apiService.submitAppraises(body) })?.let {
                appraiseResultLiveData.postValue(it)
                LiveDataBus.post(OrderStatusEvent())
            }
        }
    }

    /**
     * 秒杀商品
     */
    fun loadSecKillPreview(secKillPreview: SecKillPreview) {
        val body = gson.toJson(secKillPreview)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.secKillPreview(body) })?.let {
                // The preview replaces any earlier one in secKillPreviewLiveData; a null result
                // leaves the old value.
                secKillPreviewLiveData.postValue(it)
            }
        }
    }

    /**
     * 创建秒杀订单
     */
    var createKillOrder = CreateKillOrder()

    /**
     * Serializes the createKillOrder property rather than an argument, so callers fill that
     * property before calling; it is read as it stands at this moment, and the created order's
     * payment data goes to killPayLiveData.
     */
    fun createKillOrder() {
        val body = gson.toJson(createKillOrder)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.createKillOrder(body) })?.let {
                killPayLiveData.postValue(it)
            }
        }
    }

    /**
     * postValue lets this run off the main thread; observers receive the address later on the main
     * thread, and a second post made before delivery replaces the first.
     */
    fun postAddress(address: AddressEntity) {
        addressLiveData.postValue(address)
    }

    /**
     * Works like postAddress, for the selected store.
     */
    fun postStore(store: StoreEntity) {
        storeLiveData.postValue(store)
    }

    /**
     * 订单确认
     */
    fun discountOrder(generateOrders: GenerateOrdersEntity) {
        // The result goes to discountOrderLiveData, while foldOrder's preview goes to
        // previewOrderLiveData, so the two checkout flows are observed separately.
        val body = gson.toJson(generateOrders)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.discountOrder(body) })?.let {
                discountOrderLiveData.postValue(it)
            }
        }
    }

    /**
     * 拼团订单确认
     */
    fun foldOrder(foldOrder: FoldOrder) {
        val body = gson.toJson(foldOrder)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.foldOrder(body) })?.let {
                previewOrderLiveData.postValue(it)
            }
        }
    }

    /**
     * 拼团订单提交
     */
    fun addCollageOrder(generateOrders: GenerateOrdersEntity) {
        val body = gson.toJson(generateOrders)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.addCollageOrder(body) })?.let {
                // addCollageOrder and addOrder both post to collageOrdersLiveData, so an observer
                // cannot tell which flow produced a submission; both also post OrderStatusEvent.
                collageOrdersLiveData.postValue(it)
                LiveDataBus.post(OrderStatusEvent())
            }
        }
    }

    /**
     * 订单提交
     */
    fun addOrder(generateOrders: GenerateOrdersEntity) {
        val body = gson.toJson(generateOrders)
            .toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData({ apiService.addOrder(body) })?.let {
                collageOrdersLiveData.postValue(it)
                LiveDataBus.post(OrderStatusEvent())
            }
        }
    }
}
