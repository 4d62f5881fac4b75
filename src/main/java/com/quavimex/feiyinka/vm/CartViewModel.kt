/*
 * Wraps the cart, coupon and address API calls for a screen. Each call runs as a coroutine on
 * viewModelScope and posts its result to its own LiveData. Request bodies are string maps
 * serialized by Gson and tagged with the JSON content type from resources. Adding or deleting
 * items also posts a CartEvent on LiveDataBus.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.address.AddressEntity
import com.quavimex.feiyinka.entity.cart.CartEntity
import com.quavimex.feiyinka.entity.cart.CouponEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.event.CartEvent
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService

class CartViewModel : BaseViewModel() {
    private val apiService: ApiService by lazy { HttpClient.create(ApiService::class.java) }
    val cartLiveData: MutableLiveData<CartEntity> by lazy { MutableLiveData() }
    val deleteResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val updateResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    override val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData() }
    val couponLiveData: MutableLiveData<PageData<CouponEntity>> by lazy { MutableLiveData() }
    val couponUserResultLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val addressLiveData: MutableLiveData<AddressEntity> by lazy { MutableLiveData() }
    val cartCountLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    /**
     * Holds the shop passed to the latest coupon call. It can be read from outside but is set only
     * through coupon, and it stays empty until then.
     */
    var shopId: String = ""
        private set
    private val gson by lazy { Gson() }

    /**
     * All values are sent as strings in one JSON object. The success message and the CartEvent are
     * posted only when fetchData returns non-null.
     */
    fun addCart(spuId: String, skuId: String, quantity: String, spuName: String, addPrice: String, specInfo: String, picUrl: String) {
        val data = hashMapOf<String, String>()
        data["spuId"] = spuId
        data["skuId"] = skuId
        data["quantity"] = quantity
        data["spuName"] = spuName
        data["addPrice"] = addPrice
        data["specInfo"] = specInfo
        data["picUrl"] = picUrl
        val json = gson.toJson(data)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData {
                apiService.addCart(body)
            }?.let {
                messageLiveData.postValue("成功加人购物车")
                LiveDataBus.post(CartEvent())
            }
        }
    }

    fun cartList() {
        viewModelScope.launch {
            // Posts whatever fetchData returns, without the null check the other calls use, so
            // observers may receive null.
            cartLiveData.postValue(fetchData {
                apiService.cartList()
            })
        }
    }

    fun coupon(shopId: String) {
        // Assigned before the request is launched, so shopId changes even when the request yields
        // nothing.
        this.shopId = shopId
        viewModelScope.launch {
            fetchData {
                // Always called with the fixed arguments 20 and 1; no other values are requested
                // from here.
                apiService.shopCoupons(20, 1, shopId)
            }?.apply {
                couponLiveData.postValue(this)
            }
        }
    }

    fun couponUser(id: String) {
        val data = hashMapOf<String, String>()
        data["couponId"] = id
        val json = gson.toJson(data)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            // The result is posted only when fetchEmptyData returns non-null.
            fetchEmptyData {
                apiService.couponUser(body)
            }?.apply {
                couponUserResultLiveData.postValue(this)
            }
        }
    }

    /**
     * ids is sent as the single string given. A non-null result is reported and followed by a
     * CartEvent, as in addCart.
     */
    fun deleteCart(ids: String) {
        viewModelScope.launch {
            fetchEmptyData {
                apiService.deleteCart(ids)
            }?.apply {
                deleteResultLiveData.postValue(this)
                LiveDataBus.post(CartEvent())
            }
        }
    }

    fun getShoppingCartCount() {
        viewModelScope.launch {
            fetchData {
                apiService.shoppingCartCount()
            }?.apply {
                cartCountLiveData.postValue(this)
            }
        }
    }

    fun setAddress(address: AddressEntity) {
        // Makes no network call; postValue lets this run from any thread.
        addressLiveData.postValue(address)
    }

    fun updateCart(map: Map<String, String>) {
        // The map is serialized as is, so its keys must already be the ones the update endpoint
        // reads.
        val body = gson.toJson(map).toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData{
                apiService.updateCart(body)
            }?.apply {
                updateResultLiveData.postValue(this)
            }
        }
    }
}
