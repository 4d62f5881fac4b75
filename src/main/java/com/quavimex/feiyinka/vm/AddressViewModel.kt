/*
 * Loads and edits delivery addresses for a screen. Each query runs the API call on the IO
 * dispatcher and posts the result into its LiveData, and writes report through saveResultLive or
 * resultEventLive. The region tree is read from a bundled asset into provinceListLive.
 * selectRegion then copies picker choices into the address held by selectedAddressLive, so both
 * must be set before it has any effect.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.address.AddressEntity
import com.quavimex.feiyinka.entity.address.HotCityEntity
import com.quavimex.feiyinka.entity.address.RegionProvince
import com.quavimex.feiyinka.entity.address.SelectAddressEntity
import com.quavimex.feiyinka.entity.order.StoreEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.event.DisposableLiveData
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService
import java.io.BufferedReader
import java.io.InputStreamReader

class AddressViewModel : BaseViewModel() {
    /**
     * Serializes the field maps of saveAddress and updateAddress into JSON request bodies.
     */
    private val gson by lazy { Gson() }
    private val apiService by lazy { HttpClient.create(ApiService::class.java) }

    /**
     * 查询所有地址信息
     */
    val addressListLive by lazy { MutableLiveData<List<AddressEntity>>() }
    /**
     * Set only through setEditingAddress, which writes synchronously, so it must be called on the
     * main thread.
     */
    val editingAddressLive by lazy { MutableLiveData<AddressEntity>() }
    fun setEditingAddress(address: AddressEntity) {
        editingAddressLive.value = address
    }

    fun addressList() {
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchData {
                apiService.addressList()
            }
            // Whatever fetchData returns, null included, is posted here, while the store and
            // hot-city loaders post only non-null results.
            addressListLive.postValue(res)
        }
    }

    /**
     * 查询默认地址
     */
    val defaultAddressLive by lazy { MutableLiveData<AddressEntity>() }

    fun defaultAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchData {
                apiService.defaultAddress()
            }
            defaultAddressLive.postValue(res)
        }
    }

    /**
     * 新增收货地址
     */
    fun saveAddress(map: Map<String, String>) {
        // The body is built on the calling thread before the coroutine starts. Each map entry
        // becomes a string field of one flat JSON object.
        val json = gson.toJson(map)
        // If the resource string is not a valid media type, this yields null and the body is sent
        // without a content type.
        val mType = context.getString(R.string.content_type_json).toMediaTypeOrNull()
        val requestBody: RequestBody = json.toRequestBody(mType)
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchEmptyData {
                apiService.saveAddress(requestBody)
            }
            // Only a non-null result is posted. Save and update share saveResultLive, so its
            // observer cannot tell which of the two completed.
            res?.let {
                saveResultLive.postValue(it)
            }
        }
    }

    fun updateAddress(map: Map<String, String>) {
        val json = gson.toJson(map)
        val mType = context.getString(R.string.content_type_json).toMediaTypeOrNull()
        val requestBody: RequestBody = json.toRequestBody(mType)
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchEmptyData {
                apiService.updateAddress(requestBody)
            }
            res?.let {
                saveResultLive.postValue(it)
            }
        }
    }

    fun addressDelete(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchEmptyData {
                apiService.deleteAddress(id)
            }
            res?.let {
                // Deletion reports on resultEventLive, kept apart from the save and update
                // results.
                resultEventLive.postValue(it)
            }
        }
    }


    /**
     * 获取门店信息
     */
    val storefrontLive by lazy { MutableLiveData<List<StoreEntity>>() }

    fun getStorefront() {
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchData { apiService.storefront() }
            res?.let {
                storefrontLive.postValue(it)
            }
        }
    }

    /**
     * 获取热门城市的信息
     */
    val hotCityLive by lazy { MutableLiveData<List<HotCityEntity>>() }

    fun getHotAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            val res = fetchData { apiService.hotAddress() }
            res?.let {
                hotCityLive.postValue(it)
            }
        }
    }

    val selectedAddressLive by lazy { MutableLiveData<AddressEntity>() }
    var selectedAddress = SelectAddressEntity()
    var defaultChecked = false
    val provinceListLive by lazy { DisposableLiveData<List<RegionProvince>>() }
    val saveResultLive by lazy { DisposableLiveData<Any>() }
    val resultEventLive by lazy { DisposableLiveData<Any>() }

    /**
     * 从assets中的region.json读取省市区数据
     */
    fun parseRegionData() = viewModelScope.launch(Dispatchers.IO) {
        // Lines are joined without separators, which leaves the JSON valid because newlines there
        // are only whitespace.
        val stringBuilder = StringBuilder()
        val assetMgr = context.assets
        val br =
            BufferedReader(InputStreamReader(assetMgr.open("region.json")))
        var line: String?
        while (br.readLine().also { line = it } != null) {
            stringBuilder.append(line)
        }
        br.close()

        // The asset must hold a top-level JSON array of provinces, each nesting its cities and
        // their areas.
        val regionList = Gson().fromJson<Array<RegionProvince>>(
            stringBuilder.toString(),
            Array<RegionProvince>::class.java
        ).asList()
        provinceListLive.postValue(regionList)
    }

/**
 * 按选中的省、市、区下标更新当前地址
 */
fun selectRegion(option1: Int, option2: Int, option3: Int) {
    // Returns without change if regions have not loaded yet or no address is selected.
    val regionList = provinceListLive.value ?: return
    val addressEntity = selectedAddressLive.value ?: return
    // Indices are not checked. For example, option1 = 2 takes the third province, and an index
    // beyond a list throws.
    val provinceEntity = regionList[option1]
    // The selected AddressEntity is changed in place, so anyone holding it sees the new codes
    // before the post below.
    addressEntity.province = provinceEntity.provinceCode
    addressEntity.provinceName = provinceEntity.provinceName

    val cityEntity = regionList[option1].cities[option2]
    addressEntity.city = cityEntity.cityCode
    addressEntity.cityName = cityEntity.cityName

    val areaEntity = regionList[option1].cities[option2].areas[option3]
    addressEntity.towns = areaEntity.areasCode
    addressEntity.townsName = areaEntity.areasName

    // The same object is re-posted so observers run. postValue delivers on the main thread later,
    // even when called from it.
    selectedAddressLive.postValue(addressEntity)
}


}
