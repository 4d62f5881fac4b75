/*
 * Exposes account-settings network calls to the UI: pay password binding and lookup, verify code
 * checks, logout, real-name add, update and detail, login password reset and phone rebinding. Each
 * public method launches a coroutine on viewModelScope with Dispatchers.IO and wraps one API call
 * in fetchData or fetchEmptyData from BaseViewModel. All of them except logout post a non-null
 * result to a matching LiveData that the UI observes. Methods that send a body first put their
 * arguments into a string map, serialize it with the shared Gson instance and wrap it as a request
 * body whose media type comes from a string resource.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.setting.RealNameEntity
import com.quavimex.feiyinka.entity.setting.SetPayPassword
import com.quavimex.feiyinka.entity.setting.VerifiedEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.event.LiveDataBus
import com.quavimex.library.event.PayPasswordEvent
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.SetApi
import unnamed.UserApi

class SetViewModel : BaseViewModel() {

    /**
     * Created on first use and then reused for every call made through this ViewModel instance, as
     * is setApi below.
     */
    private val userApi by lazy { HttpClient.create(UserApi::class.java) }

    private val setApi by lazy { HttpClient.create(SetApi::class.java) }

    private val gson by lazy { Gson() }

    var selectedPhone: String? = null
    var pendingCode: String = ""
    val auxResult by lazy { MutableLiveData<Any>() }
    val auxState by lazy { MutableLiveData<Any>() }

    val payPasswordInfo by lazy { MutableLiveData<SetPayPassword>() }

    val verifiedInfo by lazy { VerifiedEntity() }

    val verifyCodeResult by lazy { MutableLiveData<Any>() }

    val payPasswordResult by lazy { MutableLiveData<String>() }

    val realNameResult by lazy { MutableLiveData<Any>() }

    val realNameInfo by lazy { MutableLiveData<RealNameEntity>() }

    val updatePhoneResult by lazy { MutableLiveData<Any>() }

    val restPwdResult by lazy { MutableLiveData<Any>() }

    /**
     * 绑定支付密码
     */
    fun bindPayPassword(payPassword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The also block runs only when fetchData returns non-null, so otherwise neither the
            // result nor the bus event is posted.
            fetchData { setApi.bindPayPassword(payPassword) }?.also {
                // postValue is needed because this runs on an IO thread; if several values are
                // posted before the main thread handles them, observers see only the last.
                payPasswordResult.postValue(it)
                // Posted after the result, announcing the new pay password on LiveDataBus to
                // listeners outside this ViewModel.
                LiveDataBus.post(PayPasswordEvent())
            }
        }
    }

    /**
     * 核验验证码
     */
    fun checkVerifyCode(verifyCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchEmptyData { setApi.checkVerifyCode(verifyCode) }?.also {
                verifyCodeResult.postValue(it)
            }
        }
    }

    fun getSetPayPassword() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { setApi.getSetPayPassword() }?.also {
                payPasswordInfo.postValue(it)
            }
        }
    }

    /**
     * 退出登录
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            // The result is dropped, so logout gives the UI nothing to observe here.
            fetchEmptyData { userApi.logout() }
        }
    }

    fun realNameAdd(
        card: String,
        cardFront: String,
        cardReverse: String,
        code: String,
        phone: String,
        realName: String,
        status: String,
        userId: String
    ) {
        // Because this is a HashMap, the key order in the JSON that Gson writes is not fixed.
        val map = hashMapOf(
            "card" to card,
            "cardFront" to cardFront,
            "cardReverse" to cardReverse,
            "code" to code,
            "phone" to phone,
            "realName" to realName,
            "status" to status,
            "userId" to userId
        )
        val json = gson.toJson(map)
        // The body is built on the caller's thread before the coroutine starts, so the media type
        // string is read from context outside the IO dispatcher.
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            fetchEmptyData { setApi.realNameAdd(body) }?.also {
                // realNameAdd and realNameUpdate both post to realNameResult, so an observer
                // cannot tell from this LiveData alone which call produced a value.
                realNameResult.postValue(it)
            }
        }
    }

    fun realNameDtl() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { userApi.getRealNameDetail() }?.also {
                realNameInfo.postValue(it)
            }
        }
    }

    fun realNameUpdate(
        id: String,
        card: String,
        cardFront: String,
        cardReverse: String,
        code: String,
        phone: String,
        realName: String,
        status: String,
        userId: String
    ) {
        val map = hashMapOf(
            "id" to id,
            "card" to card,
            "cardFront" to cardFront,
            "cardReverse" to cardReverse,
            "code" to code,
            "phone" to phone,
            "realName" to realName,
            "status" to status,
            "userId" to userId
        )
        val json = gson.toJson(map)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            fetchEmptyData { setApi.realNameUpdate(body) }?.also {
                realNameResult.postValue(it)
            }
        }
    }

    fun restLoginPwd(username: String, smsCode: String, password: String) {
        // The username argument is sent under the key phone; for example restLoginPwd("u1",
        // "1234", "p9") serializes to an object with phone "u1", smsCode "1234" and newPassword
        // "p9".
        val map = hashMapOf(
            "phone" to username,
            "smsCode" to smsCode,
            "newPassword" to password
        )
        val json = gson.toJson(map)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())

        viewModelScope.launch(Dispatchers.IO) {
            fetchData { userApi.restLoginPassword(body) }?.also {
                restPwdResult.postValue(it)
            }
        }
    }

    /**
     * 修改更绑手机
     */
    fun updatePhone(mobile: String, code: String) {
        // The mobile argument is sent under the key phone together with code.
        val map = hashMapOf(
            "phone" to mobile,
            "code" to code
        )
        val json = gson.toJson(map)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch(Dispatchers.IO) {
            fetchEmptyData { userApi.updatePhone(body) }?.also {
                updatePhoneResult.postValue(it)
            }
        }
    }

}
