/*
 * Loads and submits membership-card data through ApiService and exposes each result in its own
 * LiveData for the UI to observe. Each public method starts a coroutine in viewModelScope and
 * wraps one API call in fetchData or fetchEmptyData. It posts a value only when that wrapper
 * yields a non-null result. The two paged lists keep their own page counters between calls. The
 * two POST methods serialize their input to JSON with the shared Gson instance.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.member.CreateMemberCard
import com.quavimex.feiyinka.entity.member.MemberDetailEntity
import com.quavimex.feiyinka.entity.member.MemberEntity
import com.quavimex.feiyinka.entity.member.MemberOrderEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.PageData
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService

class MemberViewModel : BaseViewModel() {
    /**
     * Created on first use, so no client is built until a request is made.
     */
    private val apiService: ApiService
            by lazy { HttpClient.create(ApiService::class.java) }

    /**
     * Each list keeps its own counter: page for membershipCard, userPage for userCardPage.
     */
    private var page = 1
    private var userPage = 1

    val membershipCardLiveData: MutableLiveData<PageData<MemberEntity>>
            by lazy { MutableLiveData() }
    /**
     * Passing refresh=true restarts at page 1. For example, a refresh requests page 1, posts the
     * data with pages set to 1 and leaves page at 2, so the next non-refresh call fetches page 2.
     */
    fun membershipCard(refresh: Boolean) {
        if (refresh) page = 1
        viewModelScope.launch {
            fetchData {
                apiService.membershipCard(page, size = Constant.Config.SIZE)
            }?.also {
                // Overwrites the response's pages field with the page number just requested, so
                // observers can tell a first page from a later one.
                it.pages = page
                membershipCardLiveData.postValue(it)
                // Advanced only after a non-null result, so a failed load repeats the same page on
                // the next call.
                page++
            }
        }
    }

    val userCardPageLiveData: MutableLiveData<PageData<MemberEntity>>
            by lazy { MutableLiveData() }
    /**
     * Uses the same paging scheme as membershipCard, but with userPage, so the two lists never
     * move each other's position.
     */
    fun userCardPage(refresh: Boolean) {
        if (refresh) userPage = 1
        viewModelScope.launch {
            fetchData {
                apiService.userCardPage(userPage, size = Constant.Config.SIZE)
            }?.also {
                it.pages = userPage
                userCardPageLiveData.postValue(it)
                userPage++
            }
        }
    }

    val memberInformationLiveData: MutableLiveData<Boolean>
            by lazy { MutableLiveData() }
    fun memberInformation() {
        viewModelScope.launch {
            fetchData {
                apiService.memberInformation()
            }?.also {
                memberInformationLiveData.postValue(it)
            }
        }
    }

    /**
     * 初始化会员信息
     */
    val userMemberInfoLiveData: MutableLiveData<Any>
            by lazy { MutableLiveData() }
    fun userMemberInfo(name: String, birthday: String) {
        val map = hashMapOf<String, Any>()
        map["name"] = name
        map["birthday"] = birthday
        // Produces a JSON object with the keys name and birthday, built from the two arguments.
        val json = gson.toJson(map)

        // The media type comes from a string resource, read through the library's context
        // extension.
        val parseMedia =
            context.getString(R.string.content_type_json).toMediaTypeOrNull()

        val body = json.toRequestBody(parseMedia)

        viewModelScope.launch {
            fetchEmptyData {
                apiService.userMemberInfo(body)
            }?.also {
                userMemberInfoLiveData.postValue(it)
            }
        }
    }


    val memberDetailLiveData: MutableLiveData<MemberDetailEntity>
            by lazy { MutableLiveData() }
    fun memberDetail(id: String) {
        viewModelScope.launch {
            fetchData {
                apiService.memberDetail(id)
            }?.also {
                memberDetailLiveData.postValue(it)
            }
        }
    }

    val memberCardReceiveLiveData: MutableLiveData<Boolean>
            by lazy { MutableLiveData() }
    fun memberCardReceive(id: String) {
        viewModelScope.launch {
            fetchData {
                apiService.memberCardReceive(id)
            }?.also {
                memberCardReceiveLiveData.postValue(it)
            }
        }
    }

    val createMemberCardLiveData: MutableLiveData<MemberOrderEntity>
            by lazy { MutableLiveData() }
    /**
     * Mutable request object that callers fill in before calling createMemberCard(), whose body is
     * built from its current fields.
     */
    val createMemberCard = CreateMemberCard()
    val gson: Gson by lazy { Gson() }
    fun createMemberCard() {
        // Serialized before the coroutine starts, so later edits to createMemberCard do not change
        // a request already sent.
        val json = gson.toJson(createMemberCard)


        val parseMedia =
            context.getString(R.string.content_type_json).toMediaTypeOrNull()
        val body = json.toRequestBody(parseMedia)

        viewModelScope.launch {
            fetchData {
                apiService.createMemberCard(body)
            }?.also {
                createMemberCardLiveData.postValue(it)
            }
        }
    }



}
