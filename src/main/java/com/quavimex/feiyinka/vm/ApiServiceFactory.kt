package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.HomeService

/**
 * HttpClient.create runs on every invoke; keep the result to reuse one service.
 */
object ApiServiceFactory : Function0<HomeService> {
    override fun invoke(): HomeService = HttpClient.create(HomeService::class.java)
}
