/*
 * Loads nearby shops, one store's details, a shop's goods and categories, and the main category
 * list through two lazily created HTTP APIs, and posts each result to LiveData that the UI
 * observes. Every loader launches a coroutine in viewModelScope and wraps the call in fetchData.
 * The four paged loaders share one currentPage counter. Each of them resets it to 1 on refresh,
 * stamps the returned page with it, then increments it. Start each list with isRefresh true so it
 * does not continue another list's page count.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.CategoryApi
import unnamed.ShopApi
import com.quavimex.feiyinka.entity.mall.MallEntity
import com.quavimex.feiyinka.entity.mall.ShopSearchEntity
import com.quavimex.feiyinka.entity.mall.TagEntity
import com.quavimex.feiyinka.entity.mine.MainCategoryEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryChild
import com.quavimex.feiyinka.entity.shopkeeper.ShopGoodsEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch

class OfflineViewModel : BaseViewModel() {

    private val shopApi : ShopApi by lazy { HttpClient.create(ShopApi::class.java) }
    private val categoryApi : CategoryApi by lazy { HttpClient.create(CategoryApi::class.java) }

    val tagsLiveData : MutableLiveData<List<TagEntity>> by lazy { MutableLiveData() }
    val mainCategories : MutableLiveData<List<MainCategoryEntity>> by lazy { MutableLiveData() }

    /**
     * Filled by both findShopInfoPage and storeList, so observers get pages from whichever of the
     * two ran last.
     */
    val mallPages : MutableLiveData<PageData<MallEntity>> by lazy { MutableLiveData() }

    fun findShopInfoPage(isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData {
                // Null city, name and scopeId are sent as empty strings, while subsidiary and
                // sortWay pass through unchanged. The location comes from Constant.
                shopApi.getShopInfoPage(searchParams.city?:"",
                    Constant.latitude.toString(),
                    Constant.longitude.toString(),
                    searchParams.name?:"",
                    searchParams.scopeId?:"",
                    searchParams.subsidiary,
                    searchParams.sortWay,currentPage,Constant.Config.SIZE)
            }?.let {
                // Overwrites the response's pages with the page number just loaded: the first
                // refresh posts 1 and the next call posts 2.
                it.pages = currentPage
                mallPages.postValue(it)
                currentPage++
            }
        }
    }

    /**
     * One counter for every paged list. It is advanced only when fetchData returns a non-null
     * page, so a failed load retries the same page.
     */
    private var currentPage : Int = 1

    val storeInfo : MutableLiveData<ShopInfoEntity> by lazy { MutableLiveData() }

    fun getStoreInfo(id:String) {
        viewModelScope.launch {
            fetchData {
                shopApi.getStoreInfo(id)
            }?.let {
                storeInfo.postValue(it)
            }
        }
    }

    /**
     * Read by shopCategoryShopGoods as its first request argument. Set it before calling that
     * method.
     */
    var shopId : String = ""

    val shopCategories :  MutableLiveData<List<ShopCategoryChild?>?> by lazy { MutableLiveData() }
    val categoryGoodsPages : MutableLiveData<PageData<ShopGoodsEntity>> by lazy { MutableLiveData() }

    val goodsPages : MutableLiveData<PageData<ShopGoodsEntity>> by lazy { MutableLiveData() }

    fun shopActivityGoods(shopId: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData {
                shopApi.getShopActivityGoods("1",
                    "",
                    "",
                    shopId
                    ,"1",currentPage, Constant.Config.SIZE)
            }?.also {
                it.pages = currentPage
            }?.let {
                goodsPages.postValue(it)
                currentPage++
            }
        }
    }

    fun shopCategoryShopGoods(shopId: String, isRefresh: Boolean) {
        if (isRefresh) currentPage = 1
        viewModelScope.launch {
            fetchData {
                // The qualified shopId is the property and goes first, while the method's shopId
                // parameter goes third.
                shopApi.getShopCategoryGoods(this@OfflineViewModel.shopId,"1",shopId,"1",currentPage,Constant.Config.SIZE)
            }?.also {
                it.pages = currentPage
            }?.let {
                categoryGoodsPages.postValue(it)
                currentPage++
            }
        }
    }

    fun shopGoodsCategory(shopId: String) {
        viewModelScope.launch {
            fetchData {
                shopApi.listShopCategoryChildren(shopId)
            }.let {
                shopCategories.postValue(it)
            }
        }
    }

    fun shopScope() {
        viewModelScope.launch {
            fetchData {
                categoryApi.getMainCategories()
            }?.let {
                mainCategories.postValue(it)
            }
        }
    }

    /**
     * Read by findShopInfoPage when each request is built, so later changes affect only later
     * loads.
     */
    var searchParams : ShopSearchEntity = ShopSearchEntity()

    /**
     * isRefresh defaults to true, so a call without it always restarts at page 1.
     */
    fun storeList(scopeId: String,isRefresh : Boolean = true) {
        if (isRefresh) currentPage = 1

        viewModelScope.launch {
            fetchData {
                shopApi.getStoreList(Constant.latitude.toString(),
                    Constant.longitude.toString(),scopeId,currentPage,Constant.Config.SIZE)
            }?.let {
                it.pages = currentPage
                mallPages.postValue(it)
                currentPage++
            }
        }
    }

}
