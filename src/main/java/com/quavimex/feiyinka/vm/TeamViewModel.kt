/*
 * Connects team screens to the TeamApi service. Each public method launches a coroutine in
 * viewModelScope, runs one API call through the inherited fetchData, and posts a non-null result
 * to one LiveData for observers. A null result posts nothing, so observers keep their last value.
 * The three paged methods share one page counter. A call with isClear resets it to 1, the page
 * number is written into the result, and the counter moves on only after a non-null page arrives.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavimex.feiyinka.entity.mine.MemberMessage
import com.quavimex.feiyinka.entity.mine.MyTeamEntity
import com.quavimex.feiyinka.entity.mine.SelectMemberEntity
import com.quavimex.feiyinka.entity.team.LevelEntity
import com.quavimex.feiyinka.entity.team.MemberDetailEntity
import com.quavimex.feiyinka.entity.team.PerformanceEntity
import com.quavimex.feiyinka.entity.team.SearchConditionEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import unnamed.TeamApi

class TeamViewModel : BaseViewModel() {
    /**
     * The service is built on first access, so a view model that never calls a method creates
     * none.
     */
    val apiService by lazy { HttpClient.create(TeamApi::class.java) }

    /**
     * Each holder is created lazily and filled through postValue, which may be called from any
     * thread.
     */
    val myTeamPageData by lazy { MutableLiveData<PageData<MyTeamEntity>>() }
    val searchConditionData by lazy { MutableLiveData<SearchConditionEntity>() }
    val levelListData by lazy { MutableLiveData<List<LevelEntity>>() }
    val memberDetailData by lazy { MutableLiveData<MemberDetailEntity>() }
    val performanceData by lazy { MutableLiveData<PageData<PerformanceEntity>>() }
    val teamProfitData by lazy { MutableLiveData<String>() }
    val memberMessageData by lazy { MutableLiveData<MemberMessage>() }

    val messageData by lazy { MutableLiveData<String>() }
    // 分页页码，三个分页列表共用
    private var pageIndex = 1
    var selectMemberEntity = SelectMemberEntity()


    /**
     * 我的信息
     */
    fun getMyMessage() {
        viewModelScope.launch {
            fetchData {
                apiService.memberMessage()
            }?.let {
                memberMessageData.postValue(it)
            }
        }
    }


    /**
     * 个人或团队收益
     */
    fun getMyPersonOrTeamProfitPage(
        type: Int,
        queryDate:String,
        isClear: Boolean = true
    ) {
        if (isClear) {
            pageIndex = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.performancePage(
                    type,
                    queryDate,
                    pageIndex,
                    Constant.Config.SIZE
                )
            }?.let {
                // pages is overwritten with the number of the page just loaded, not a total. For
                // example, a cleared call loads page 1, posts pages = 1 and leaves the counter at
                // 2 for the next call made with isClear false.
                it.pages = pageIndex
                performanceData.postValue(it)
                // Because the counter advances only after a result, a load that yields null asks
                // for the same page again on the next call.
                pageIndex++
            }
        }
    }


    /**
     * Follows the same paging steps as the method above with a different endpoint, and posts into
     * the same performanceData holder.
     */
    fun getMyPersonalProfitPage(
        queryDate:String,
        isClear: Boolean = true
    ) {
        if (isClear) {
            pageIndex = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.personalProfitPage(
                    queryDate,
                    pageIndex,
                    Constant.Config.SIZE
                )
            }?.let {
                it.pages = pageIndex
                performanceData.postValue(it)
                pageIndex++
            }
        }
    }

    /**
     * 我的团队总收益和总订单
     */
    fun getMyTeamProfitAndOrderCount() {
        viewModelScope.launch {
            fetchData {
                apiService.teamProfitAndOrderCount()
            }?.let {
                teamProfitData.postValue(it)
            }
        }
    }

    /**
     * 查询数据
     */
    fun getSearchCondition() {
        viewModelScope.launch {
            fetchData {
                apiService.searchCondition()
            }?.let {
                searchConditionData.postValue(it)
            }
        }
    }

    /**
     * 用户所属级别
     */
    fun getSearchCondition(identityStatus: String) {
        // Despite sharing the name, this overload fetches levels for identityStatus and fills
        // levelListData, not searchConditionData.
        viewModelScope.launch {
            fetchData {
                apiService.levels(identityStatus)
            }?.let {
                levelListData.postValue(it)
            }
        }
    }

    fun getUserMessage(userId: String) {
        viewModelScope.launch {
            fetchData {
                apiService.userMessage(userId)
            }?.let {
                memberDetailData.postValue(it)
            }
        }
    }


    /**
     * 我的团队分页
     */
    fun myTeam(
        key: String,
        recommendStatus: String,
        identityStatus: String,
        levelStatus: String,
        month: String, isClear: Boolean
    ) {
        // This counter is the one the profit lists also advance, so a call with isClear false
        // right after a profit page continues from that count.
        if (isClear) {
            pageIndex = 1
        }
        viewModelScope.launch {
            fetchData {
                apiService.myTeamPage(
                    key,
                    recommendStatus, identityStatus, levelStatus, month,
                    pageIndex,
                    Constant.Config.SIZE
                )
            }?.let {
                it.pages = pageIndex
                myTeamPageData.postValue(it)
                pageIndex++
            }
        }
    }


    fun postMessage(content: String) {
        // Posts the text straight to messageData without any network call.
        messageData.postValue(content)
    }

}
