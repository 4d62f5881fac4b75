package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.ApiService

/**
 * api接口 延迟实例化
 */
private object ApiServiceFactory : () -> ApiService {
    /**
     * Each invoke calls HttpClient.create2 again; no instance is kept here.
     */
    override fun invoke(): ApiService = HttpClient.create2(ApiService::class.java)

}
