/*
 * Loads equity data through a lazily created EquityApi client, running each request in
 * viewModelScope through the inherited fetchData helper and acting only on non-null results. The
 * red packet and dividend loaders share one pageIndex counter: a refresh resets it to 1 and each
 * non-null result advances it, so interleaving them moves one shared page position. Dividend and
 * goods results reach observers through LiveData.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavimex.feiyinka.entity.equity.GgyDivideEntity
import com.quavimex.feiyinka.entity.goods.QualifyGoodsEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EquityApi

class EquityViewModel : BaseViewModel() {

    private val apiService by lazy {
        HttpClient.create(EquityApi::class.java)
    }
    val goodsLiveData by lazy { MutableLiveData<PageData<QualifyGoodsEntity>>() }
    val divideLiveData by lazy { MutableLiveData<PageData<GgyDivideEntity>>() }
    /**
     * Sent as filters with every dividend request.
     */
    var orderStatus: String = ""
    var searchKeyword: String = ""
    /**
     * Next page to request, starting at 1.
     */
    private var pageIndex: Int = 1

    /**
     * 获取红包列表
     */
    fun fetchRedPacketList(isRefresh: Boolean, status: String) {
        if (isRefresh)
            pageIndex = 1
        viewModelScope.launch {
            fetchData {
                apiService.redPacketList(pageIndex, Constant.Config.SIZE, status)
            }?.let {
                pageIndex++
            }
        }
    }

    /**
     * 获取用户全部现金信息
     */
    fun fetchUserAllCash() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.userAllCash()
            }
        }
    }

    /**
     * 获取分红明细
     */
    fun fetchGgyDivideCommission(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.ggyDivideCommission(pageIndex, Constant.Config.SIZE, Constant.userID ?: "", searchKeyword, orderStatus)
            }?.also {
                // Stamps the page just loaded before advancing, e.g. a refresh loads page 1, sets
                // pages to 1, then pageIndex becomes 2.
                it.pages = pageIndex
                divideLiveData.postValue(it)
                pageIndex++
            }
        }
    }

    /**
     * 获取权益商品列表
     */
    fun fetchRightGoodsList() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.rightGoodsList()
            }?.let {
                // postValue is needed because this coroutine runs on Dispatchers.IO, off the main
                // thread.
                goodsLiveData.postValue(it)
            }
        }
    }
}
