package com.quavimex.library.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavimex.library.network.HttpClient
import com.quavimex.library.network.base.BaseResult
import com.quavimex.library.network.base.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Retrofit

abstract class BaseViewModel : ViewModel() {

    /** Messages of failed requests. */
    open val messageLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    /** Seconds left of [countdown], once a second down to 0. */
    val countdownLiveData = MutableLiveData<Int>()

    /** Seconds left of [countdownPay], once a second down to 0. */
    val countdownPayLiveData = MutableLiveData<Int>()

    private var countdownJob: Job? = null
    private var countdownPayJob: Job? = null

    /** The data of a successful envelope, or null after posting the failure to [messageLiveData]. */
    suspend fun <T> fetchData(block: suspend () -> Result<T>): T? = call(block)?.data

    /** Non-null on success: the data if the envelope has any, else the envelope itself. */
    suspend fun fetchEmptyData(block: suspend () -> BaseResult): Any? =
        call(block)?.let { (it as? Result<*>)?.data ?: it }

    private suspend fun <R : BaseResult> call(block: suspend () -> R): R? {
        val result = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            messageLiveData.postValue("网络异常，请稍后重试")
            return null
        }
        if (result.code == BaseResult.SUCCESS) return result
        messageLiveData.postValue(result.msg ?: "请求失败")
        return null
    }

    fun countdown(total: Long) {
        countdownJob?.cancel()
        countdownJob = tick(total, countdownLiveData)
    }

    fun countdownPay(total: Long) {
        countdownPayJob?.cancel()
        countdownPayJob = tick(total, countdownPayLiveData)
    }

    private fun tick(total: Long, data: MutableLiveData<Int>) = viewModelScope.launch {
        for (left in total downTo 0) {
            data.value = left.toInt()
            delay(1000)
        }
    }

    /** A client for a service of its own; its host is replaced by the backend setting when set. */
    fun getRetrofit(baseUrl: String): Retrofit = HttpClient.retrofit(HttpClient.redirect(baseUrl))

    fun <T> Retrofit.getService(cls: Class<T>): T = create(cls)
}
