/*
 * Loads and edits a shop's view of its customers through a lazily created ShopApi client, and
 * publishes each result in its own LiveData for the UI to observe. Each request method builds its
 * input on the calling thread, launches a coroutine in viewModelScope, and runs the call through
 * the base class's fetchData or fetchEmptyData wrapper. Most methods then post the value only when
 * it is non-null. Customer lists are paged with one pageIndex that both paging methods share, and
 * both publish into customerPageData. JSON bodies are produced by Gson and tagged with a content
 * type read from a string resource.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.shopkeeper.BrowseRecord
import com.quavimex.feiyinka.entity.shopkeeper.CustomerDetails
import com.quavimex.feiyinka.entity.shopkeeper.CustomerEntity
import com.quavimex.feiyinka.entity.shopkeeper.SaveCustomerTag
import com.quavimex.feiyinka.entity.shopkeeper.TagEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ShopApi

class ShopCustomerViewModel : BaseViewModel() {

    /**
     * Created on first use, so no client is built until a request method runs.
     */
    private val apiService: ShopApi by lazy { HttpClient.create(ShopApi::class.java) }

    private val gson: Gson by lazy { Gson() }

    /**
     * Held only in memory. Nothing in this class sends it to the server, and callers read and
     * write it through setPendingRemark and getPendingRemark.
     */
    private var pendingRemark: String? = null

    val customerPageData: MutableLiveData<PageData<CustomerEntity>> by lazy { MutableLiveData() }
    private val customerDetailsData: MutableLiveData<CustomerDetails> by lazy { MutableLiveData() }
    /**
     * Each public accessor returns the same instance as its private backing field, so observers
     * and the posting code share one LiveData.
     */
    val customerDetails: MutableLiveData<CustomerDetails>
        get() = customerDetailsData
    private val browseRecordsData: MutableLiveData<List<BrowseRecord>> by lazy { MutableLiveData() }
    val browseRecords: MutableLiveData<List<BrowseRecord>>
        get() = browseRecordsData
    private val shopTagsData: MutableLiveData<List<TagEntity>> by lazy { MutableLiveData() }
    val shopTags: MutableLiveData<List<TagEntity>>
        get() = shopTagsData
    private val commonTagsData: MutableLiveData<List<TagEntity>> by lazy { MutableLiveData() }
    val commonTags: MutableLiveData<List<TagEntity>>
        get() = commonTagsData
    private val tagResultData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val tagResult: MutableLiveData<Any>
        get() = tagResultData
    private val selectedTagsData: MutableLiveData<List<TagEntity>> by lazy { MutableLiveData() }
    val selectedTags: MutableLiveData<List<TagEntity>>
        get() = selectedTagsData
    private val saveResultData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val saveResult: MutableLiveData<Any>
        get() = saveResultData
    private val removeResultData: MutableLiveData<Any> by lazy { MutableLiveData() }
    val removeResult: MutableLiveData<Any>
        get() = removeResultData
    private val remarkNameData: MutableLiveData<String> by lazy { MutableLiveData() }
    val remarkName: MutableLiveData<String>
        get() = remarkNameData

    val promptData: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * The caller fills this in before calling saveCustomerTag(), because that method serializes
     * whatever the object holds at that moment.
     */
    var saveCustomerTag: SaveCustomerTag = SaveCustomerTag()

    /**
     * 查询用户详情-顾客-店铺端
     * @param storeId String
     * @param userId String
     */
    fun getUserInfoDetail(storeId: String, userId: String) {
        viewModelScope.launch {
            // When the wrapper returns null, nothing is posted and observers keep the last value
            // they saw.
            fetchData {
                apiService.getCustomerDetail(storeId, userId)
            }?.let {
                customerDetails.postValue(it)
            }
        }
    }

    /**
     * 用户浏览记录-店铺
     * @param storeId String 店铺Id
     * @param userId String 用户Id
     */
    fun getUserFootPrint(storeId: String, userId: String) {
        viewModelScope.launch {
            fetchData {
                apiService.listFootPrints(storeId, userId)
            }?.let {
                browseRecords.postValue(it)
            }
        }
    }

    /**
     * 清空常用标签
     */
    fun removeAllCommonTag() {
        viewModelScope.launch {
            fetchEmptyData {
                apiService.removeAllCommonTags()
            }?.let {
                removeResult.postValue(it)
            }
        }
    }

    /**
     * 保存顾客标签-店铺
     */
    fun saveCustomerTag() {
        // Serialized before the coroutine starts, so later edits to saveCustomerTag do not change
        // this request.
        val body = gson.toJson(saveCustomerTag).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchEmptyData {
                apiService.saveCustomerTag(body)
            }?.let {
                saveResult.postValue(it)
            }
        }
    }

    fun setPendingRemark(remark: String?) {
        pendingRemark = remark
    }

    fun getPendingRemark(): String? = pendingRemark

    fun tagFromCommonUse(shopId: String, tagName: String, userId: String) {
        // Sends the same three fields as addTags and also reports through tagResult. The two
        // methods differ only in the endpoint they call.
        val map = hashMapOf(
            "shopId" to shopId,
            "tagName" to tagName,
            "userId" to userId,
        )
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchEmptyData {
                apiService.saveCustomerTagFromCommon(body)
            }?.let {
                tagResult.postValue(it)
            }
        }
    }

    /**
     * 为用户添加标签-店铺
     */
    fun addTags(shopId: String, tagName: String, userId: String) {
        val map = hashMapOf(
            "shopId" to shopId,
            "tagName" to tagName,
            "userId" to userId,
        )
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchEmptyData { apiService.saveUserTag(body) }?.let {
                tagResult.postValue(it)
            }
        }
    }

    /**
     * 编辑用户备注-店铺
     */
    fun editCustomerRemark(remarkName: String, shopId: String, userId: String) {
        val map = hashMapOf(
            "remarkName" to remarkName,
            "shopId" to shopId,
            "userId" to userId,
        )
        val body = gson.toJson(map).toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch {
            fetchEmptyData {
                apiService.editCustomerRemark(body)
            }?.let {
                // The outcome of the remark edit goes to promptData rather than remarkName, so
                // remarkName changes only when getCustomerRemarkName is called again.
                promptData.postValue(it)
            }
        }
    }

    /**
     * 店铺端查询店铺所有绑定用户的标签-店铺
     * @param storeId String
     * @param userId String
     */
    fun findAllUserTagInShop(storeId: String, userId: String) {
        viewModelScope.launch {
            fetchData { apiService.listShopUserTags(storeId, userId) }.let {
                shopTags.postValue(it)
            }
        }
    }

    /**
     * 获取选中的标签-店铺
     */
    fun findUserTag(storeId: String, userId: String) {
        viewModelScope.launch {
            fetchData { apiService.listUserTags(storeId, userId) }?.let {
                selectedTags.postValue(it)
            }
        }
    }

    /**
     * 获取常用标签-店铺
     */
    fun getCommonUseTag(storeId: String) {
        viewModelScope.launch {
            fetchData {
                apiService.listCommonUseTags(storeId)
            }.let {
                commonTags.postValue(it)
            }
        }
    }

    /**
     * 获取用户备注名-顾客
     */
    fun getCustomerRemarkName(storeId: String, userId: String) {
        viewModelScope.launch {
            fetchData { apiService.getCustomerRemarkName(storeId, userId) }?.let {
                remarkName.postValue(it)
            }
        }
    }

    /**
     * Next page to request, shared by getShopUserInfoByShopId and getShopUserInfoFootPrint. After
     * switching between the two lists, pass reset = true so the other list starts from page 1.
     */
    private var pageIndex: Int = 1

    /**
     * 用户顾客-顾客-店铺端	分页查询我的顾客
     * @param userAccount用户账号
     * @param reset 是否重置页码
     */
    fun getShopUserInfoByShopId(storeId: String, userAccount: String, reset: Boolean) {
        // The reset happens before launching, so the request below reads page 1.
        if (reset) pageIndex = 1
        viewModelScope.launch {
            fetchData {
                apiService.pageShopCustomers(storeId, userAccount, pageIndex, Constant.Config.SIZE)
            }?.let {
                // The pages field is overwritten with the page number just requested before the
                // data is posted.
                it.pages = pageIndex
                customerPageData.postValue(it)
                // Advanced only after a non-null result. Starting from a reset, the first call
                // asks for page 1 and leaves pageIndex at 2, and the next call asks for page 2. A
                // call that yields null leaves pageIndex unchanged, so a retry asks for the same
                // page.
                pageIndex++
            }
        }
    }

    /**
     * 分页查询店铺顾客足迹-店铺
     * @param storeId 店铺Id
     * @param userAccount 用户账号
     * @param reset 是否重置页码
     */
    fun getShopUserInfoFootPrint(storeId: String, userAccount: String, reset: Boolean) {
        // Uses the same counter and LiveData as getShopUserInfoByShopId, so pages of both lists
        // arrive through customerPageData.
        if (reset) pageIndex = 1
        viewModelScope.launch {
            fetchData {
                apiService.pageFootPrintCustomers(
                    storeId,
                    userAccount,
                    pageIndex,
                    Constant.Config.SIZE
                )
            }?.let {
                it.pages = pageIndex
                customerPageData.postValue(it)
                pageIndex++
            }
        }
    }


}
