/*
 * Fetches a store's details and category list through ApiService and publishes each result on its
 * own LiveData. Both calls run in viewModelScope coroutines, so they are cancelled when the view
 * model is cleared.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavimex.feiyinka.api.ApiService
import com.quavimex.feiyinka.entity.shopkeeper.ShopCategoryEntity
import com.quavimex.feiyinka.entity.shopkeeper.ShopInfoEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.network.HttpClient
import kotlinx.coroutines.launch

class StoreViewModel : BaseViewModel() {
    private val apiService: ApiService by lazy { HttpClient.create(ApiService::class.java) }
    val shopInfoLiveData: MutableLiveData<ShopInfoEntity> by lazy { MutableLiveData() }
    val shopCategoryLiveData: MutableLiveData<List<ShopCategoryEntity>> by lazy { MutableLiveData() }

    fun shopCategory(storeID: String) {
        viewModelScope.launch {
            val result = fetchData(block = { apiService.shopCategory(storeID) })
            // Posts the result as returned, so observers can receive null here.
            shopCategoryLiveData.postValue(result)
        }
    }

    fun shopDetail(id: String) {
        viewModelScope.launch {
            val result = fetchData(block = { apiService.shopDetail(id) })
            // A null result is skipped, keeping the last shop info observers saw.
            result?.let { shopInfoLiveData.postValue(it) }
        }
    }
}
