/*
 * Loads goods details, SKUs, guarantees, reviews, favourite goods and coupon data through the
 * ApiService proxy and publishes each result to its own LiveData for a screen to observe. Every
 * request runs in viewModelScope, so it is cancelled along with the ViewModel. Results are
 * delivered with postValue, which lets the same code run on Dispatchers.IO or on the main
 * dispatcher. POST bodies are built by serialising a string map with Gson and tagging it with the
 * JSON content type read from resources. goodsSpuPage and couponList share one page counter, so
 * switching between those two lists needs a refresh first.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.ListStatusParams
import com.quavimex.feiyinka.entity.goods.EnsureByEntity
import com.quavimex.feiyinka.entity.goods.Evaluate
import com.quavimex.feiyinka.entity.goods.GoodsDetailEntity
import com.quavimex.feiyinka.entity.goods.GoodsDetailSpikeEntity
import com.quavimex.feiyinka.entity.goods.SkuItem
import com.quavimex.feiyinka.entity.home.CouponCategory
import com.quavimex.feiyinka.entity.home.CouponCenterEntity
import com.quavimex.feiyinka.entity.home.FavGoodsEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.event.DisposableLiveData
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ApiService
import com.quavimex.feiyinka.entity.goods.GroupGoodsDetailEntity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 商品详情
 */
class GoodsViewModel : BaseViewModel() {

    /**
     * Created on first use from HttpClient, and every later call reuses the same proxy.
     */
    private val api by lazy { HttpClient.create(ApiService::class.java) }

    val detailLiveData by lazy { MutableLiveData<GoodsDetailEntity>() }

    val spikeDetailLiveData by lazy { MutableLiveData<GoodsDetailSpikeEntity>() }

    val skuListLiveData by lazy { MutableLiveData<List<SkuItem>?>() }

    val ensureListLiveData by lazy { MutableLiveData<List<EnsureByEntity>?>() }

    val favGoodsLiveData by lazy { MutableLiveData<PageData<FavGoodsEntity>>() }

    val collectLiveData by lazy { MutableLiveData<Any>() }

    val evaluateLiveData by lazy { MutableLiveData<PageData<Evaluate>>() }

    val couponCategoryLiveData by lazy { MutableLiveData<List<CouponCategory>?>() }

    /**
     * Written only by updateIndex and never by a request.
     */
    val indexLiveData by lazy { MutableLiveData<Int>() }

    val couponPageLiveData by lazy { MutableLiveData<PageData<CouponCenterEntity>>() }

    val footprintLiveData by lazy { MutableLiveData<String>() }

    val rateLiveData by lazy { MutableLiveData<String>() }

    val couponUserLiveData by lazy { MutableLiveData<Any>() }

    val unusedLiveData by lazy { MutableLiveData<Any>() }

    val placeholderLiveData by lazy { MutableLiveData<Any>() }

    val groupDetailLiveData by lazy { MutableLiveData<GroupGoodsDetailEntity>() }

    val listStatusLiveData by lazy { DisposableLiveData<ListStatusParams>() }

    /**
     * Holds the next page to request for both paged lists. It is reset to 1 on refresh and
     * advanced only after a non-null page arrives, so a call that yields nothing requests the same
     * page again next time.
     */
    private var page = 1

    private val gson by lazy { Gson() }

    fun goodsDetail(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { api.goodsDetail(id) }?.let { detailLiveData.postValue(it) }
        }
    }

    fun goodsRate(id: String) {
        viewModelScope.launch {
            fetchData { api.goodsRate(id) }?.let { rateLiveData.postValue(it) }
        }
    }

    fun goodsSpu(spuId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { api.goodsSpu(spuId) }?.let { skuListLiveData.postValue(it) }
        }
    }

    /**
     * Runs a paged goods search. With isRefresh true the first page is requested, otherwise the
     * page after the last one delivered. For example, a refresh loads page 1 and leaves page at 2,
     * and the next non-refresh call then loads page 2.
     */
    fun goodsSpuPage(name: String, sortColumn: String, stockTag: Int, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData { api.goodsSpuPage(name, sortColumn, stockTag, page, Constant.Config.SIZE) }?.also {
                // pages is overwritten with the number of the page just loaded, replacing whatever
                // value the response carried.
                it.pages = page
                favGoodsLiveData.postValue(it)
                page++
            }
        }
    }

    fun groupGoodsDetail(activityId: String, goodsSpuId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val entity = fetchData { api.groupGoodsDetail(activityId, goodsSpuId) }
            // Posted without a null check, unlike the fetchData callers, so observers may receive
            // whatever fetchData returns.
            groupDetailLiveData.postValue(entity)
        }
    }

    /**
     * The five values are sent as one JSON object whose keys are the map keys shown.
     */
    fun saveFootprint(id: String, shopId: String, relationId: String, relationName: String, relationUrl: String) {
        val map = hashMapOf(
            "id" to id,
            "shopId" to shopId,
            "relationId" to relationId,
            "relationName" to relationName,
            "relationUrl" to relationUrl
        )
        // The body is built on the calling thread before the coroutine starts, and the media type
        // string is read through the library's context extension.
        val body = gson.toJson(map).toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData { api.saveFootprint(body) }?.also {
                footprintLiveData.postValue(it)
            }
        }
    }

    fun secKillDetail(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { api.secKillDetail(id) }?.let { spikeDetailLiveData.postValue(it) }
        }
    }


    /**
     * postValue allows a call from any thread, but with several quick calls observers may see only
     * the last index.
     */
    fun updateIndex(index: Int) {
        indexLiveData.postValue(index)
    }

    fun collect(type: String, relationId: String) {
        val params = hashMapOf("type" to type, "relationId" to relationId)
        val body = gson.toJson(params).toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData { api.collect(body) }?.also { collectLiveData.postValue(it) }
        }
    }

    fun couponCategory() {
        viewModelScope.launch {
            fetchData { api.couponCategory() }?.let { couponCategoryLiveData.postValue(it) }
        }
    }


    /**
     * Follows the same paging rules and uses the same page counter as goodsSpuPage. id is passed
     * through to the request along with the page size and the page.
     */
    fun couponList(id: String, isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        viewModelScope.launch {
            fetchData { api.couponList(Constant.Config.SIZE, page, id) }?.also {
                it.pages = page
                couponPageLiveData.postValue(it)
                page++
            }
        }
    }

    /**
     * Uses fetchEmptyData instead of fetchData and posts only a non-null result to
     * couponUserLiveData.
     */
    fun couponUser(id: String) {
        val params = hashMapOf("couponId" to id)
        val body = gson.toJson(params).toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchEmptyData { api.couponUser(body) }?.also { couponUserLiveData.postValue(it) }
        }
    }

    fun ensureBySpuId(id: String) {
        viewModelScope.launch {
            fetchData { api.ensureBySpuId(id) }?.let { ensureListLiveData.postValue(it) }
        }
    }

    fun findActivitySpecList(activityId: String, goodsSpuId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses a plain let instead of ?.let. Because skuListLiveData holds a nullable list, a
            // null result is posted here as well, unlike goodsSpu, which feeds the same LiveData.
            fetchData { api.findActivitySpecList(activityId, goodsSpuId) }.let { skuListLiveData.postValue(it) }
        }
    }

    /**
     * type and spuId are sent as given, and the result arrives as a single page with no page
     * counter involved.
     */
    fun goodsAppraises(type: String, spuId: String) {
        viewModelScope.launch {
            fetchData { api.goodsAppraises(type, spuId) }?.let { evaluateLiveData.postValue(it) }
        }
    }
}
