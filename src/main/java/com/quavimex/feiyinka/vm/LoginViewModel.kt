/*
 * Turns login, registration, WeChat login, phone binding, SMS and account cancellation requests
 * into JSON or parameterised calls on ApiService, and publishes the results through LiveData
 * fields that observers watch. Each public method builds its request, launches a coroutine in
 * viewModelScope and passes the call to fetchData or fetchEmptyData from BaseViewModel. The
 * follow-up work runs only when that result is non-null. Successful logins store the access token
 * and mobile in Constant before posting, so observers can read Constant as soon as they are
 * notified.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quavimex.feiyinka.R
import com.quavimex.feiyinka.entity.login.LoginEntity
import com.quavimex.library.base.BaseViewModel
import com.quavimex.library.config.Constant
import com.quavimex.library.extension.context
import com.quavimex.library.network.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiService

class LoginViewModel : BaseViewModel() {
    /**
     * Lazily built the first time a request is made, and used by every call except the SMS send.
     */
    private val apiService: ApiService by lazy { HttpClient.create(ApiService::class.java) }
    /**
     * This second client is used only for sending SMS.
     */
    private val publicApiService: ApiService by lazy { HttpClient.create(ApiService::class.java) }

    private val gson: Gson by lazy { Gson() }

    ///登录成功
    val loginSuccessLiveData: MutableLiveData<LoginEntity?> by lazy { MutableLiveData() }

    //注册成功
    val registerLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }
    /**
     * Receives WeChat login results whose status is "0". No token is saved for these.
     */
    val wxBindLiveData: MutableLiveData<LoginEntity> by lazy { MutableLiveData() }

    /**
     * 绑定手机号成功
     */
    val loginEntityLiveData: MutableLiveData<LoginEntity> by lazy {
        MutableLiveData()
    }

    /**
     * Posted with whatever non-null result fetchEmptyData gives for the cancellation call.
     */
    val cancellationLiveData: MutableLiveData<Any> by lazy { MutableLiveData() }

    var pendingPhone: String = ""

    /**
     * 微信登陆绑定手机号
     */
    fun bindPhone(
        openId: String,
        phone: String,
        headimgurl: String,
        verifyCode: String,
        nickname: String,
    ) {
        // A HashMap<String, String> that Gson writes as one flat JSON object, such as
        // {"phone":"...","openId":"..."}. The body's media type is read from a string resource.
        val map = hashMapOf<String, String>()
        map["openId"] = openId
        map["phone"] = phone
        map["headimgurl"] = headimgurl
        map["verifyCode"] = verifyCode

        map["nickname"] = nickname
        val json = gson.toJson(map)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        // This runs on Dispatchers.IO, while login and captchaLogin use the scope's default
        // dispatcher. postValue is used everywhere so that either thread can deliver results.
        viewModelScope.launch(Dispatchers.IO) {
            fetchData {
                apiService.bindPhone(body)
            }?.apply {
                // The token and mobile are saved before posting, so observers see the new session.
                // Here the mobile comes from the response, not from the phone argument.
                Constant.saveUserToken(access_token)
                Constant.mobile = this.phone
                loginEntityLiveData.postValue(this)
            }
        }
    }

    fun cancellation(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchEmptyData {
                apiService.cancellation(code)
            }?.apply {
                cancellationLiveData.postValue(this)
            }
        }
    }

    fun captchaLogin(phone: String, smsCode: String) {
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        map["smsCode"] = smsCode
        val json = gson.toJson(map)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        // The apply block below runs only if fetchData returns non-null, so a null result posts
        // nothing and leaves Constant unchanged.
        viewModelScope.launch {
            fetchData { apiService.captchaLogin(body) }?.apply {
                Constant.saveUserToken(access_token)
                // Inside apply, the parameter phone shadows any phone member of the receiver, so
                // the number the user typed is stored.
                Constant.mobile = phone
                loginSuccessLiveData.postValue(this)
            }
        }
    }

    fun login(username: String, password: String) {
        val map = hashMapOf<String, String>()
        map["username"] = username
        map["password"] = password
        val json = gson.toJson(map)
        val body = json.toRequestBody(context.getString(R.string.content_type_json).toMediaType())
        viewModelScope.launch {
            fetchData { apiService.login(body) }?.apply {
                Constant.saveUserToken(access_token)
                // The login username is stored as the mobile.
                Constant.mobile = username
                loginSuccessLiveData.postValue(this)
            }
        }
    }

    fun register(username: String, smsCode: String, password: String, interviewCode: String) {
        val map = hashMapOf<String, String>()
        map["username"] = username
        map["smsCode"] = smsCode
        map["password"] = password
        map["interviewCode"] = interviewCode
        val json = gson.toJson(map)
        val body = json.toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { apiService.register(body) }?.apply {
                // The result is used as a Boolean, and only true is posted. false and null leave
                // registerLiveData untouched.
                if (this)
                    registerLiveData.postValue(this)
            }
        }
    }

    fun sendRegisterSms(mobile: String, type: String) {
        val map = hashMapOf<String, String>()
        map["phone"] = mobile
        map["type"] = type
        val json = gson.toJson(map)
        val body = json.toRequestBody(
            context.getString(R.string.content_type_json).toMediaType()
        )
        viewModelScope.launch(Dispatchers.IO) {
            // The countdown starts only after the SMS call gives a non-null result.
            fetchEmptyData { publicApiService.sendRegisterSms(mobile, type) }?.apply {
                countdown(60)
            }
        }
    }

    fun wxAuthorLogin(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchData { apiService.wxAuthorLogin(code) }?.apply {
                // Only "0" and "1" are handled. Any other status posts nothing and saves no token.
                if (status == "0") {
                    wxBindLiveData.postValue(this)
                } else if (status == "1") {
                    Constant.saveUserToken(access_token)
                    // No parameter named phone exists here, so this reads the phone from the
                    // response entity.
                    Constant.mobile = phone
                    loginSuccessLiveData.postValue(this)
                }
            }
        }
    }


}
