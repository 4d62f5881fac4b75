package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.ApiService

/**
 * api接口 延迟实例化
 * HttpClient.create runs on every invoke; keep the result to reuse one service.
 */
object ApiServiceFactory : Function0<ApiService> {
    override fun invoke(): ApiService = HttpClient.create(ApiService::class.java)
}
