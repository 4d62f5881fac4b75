/*
 * Fetches classification data through ClassifyApi and publishes each result to a LiveData that
 * screens observe through the getters. Each fetch launches in viewModelScope, hands the API call
 * to the inherited fetchData and posts its result. The goods list is paged, with pageNo shared
 * across successive fetchGoodsTypeList calls as the next page to request.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.entity.cart.CartGoods
import com.quavimex.feiyinka.entity.classify.CateEntity
import com.quavimex.feiyinka.entity.classify.GoodsCategoryEntity
import com.quavimex.feiyinka.entity.classify.ShopItemEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ClassifyApi

class ClassificationViewModel : BaseViewModel() {
    private val api by lazy {
        HttpClient.create(ClassifyApi::class.java)
    }
    private val gson by lazy { Gson() }

    private val cateLiveData = MutableLiveData<PageData<CateEntity>>()

    private val cartLiveData = MutableLiveData<PageData<CartGoods>>()

    private val categoryLiveData by lazy {
        MutableLiveData<List<GoodsCategoryEntity>?>()
    }

    fun getCategoryList() : MutableLiveData<List<GoodsCategoryEntity>?> = categoryLiveData

    fun getCateLiveData() = cateLiveData
    fun getCartLiveData() = cartLiveData

    /**
     * 获取商品列表
     */
    private val goodsLiveData = MutableLiveData<PageData<CartGoods>>()

    fun getGoodsLiveData() = goodsLiveData

    private val shopItemLiveData = MutableLiveData<PageData<ShopItemEntity>>()

    // Next page to load for the goods list
    private var pageNo = 1

    /**
     * Passing refresh as true restarts from page 1; otherwise the next page is requested, so after
     * two successful loads the call asks for page 3.
     */
    fun fetchGoodsTypeList(categoryId: String, type: String, refresh: Boolean) {
        if (refresh) pageNo = 1
        viewModelScope.launch {
            val data = fetchData({
                api.goodsTypeList(categoryId, type, pageNo, Constant.Config.SIZE)
            })
            if (data != null) {
                // pages is overwritten with the page number just loaded before posting.
                data.pages = pageNo
                goodsLiveData.postValue(data)
                // Advancing only after a non-null result means a null result leaves pageNo
                // unchanged, so the next call requests that same page again.
                pageNo++
            }
        }
    }

    fun getShopItemLiveData() = shopItemLiveData
    fun fetchHomeCatType() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = fetchData({
                api.homeCatType()
            })
            if (list != null) {
                getCategoryList().postValue(list)
            }
        }
    }

    fun fetchShopCategoryType(categoryId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val data = fetchData({
                api.shopCategoryType(categoryId)
            })
            // The result is posted even when null, unlike the other two fetches.
            getShopItemLiveData().postValue(data)
        }
    }

}
