/*
 * Each invoke asks HttpClient.create for a ShopApi implementation built from the interface class.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.ShopApi

object HttpApiServiceFactory : () -> ShopApi {
    override fun invoke() = HttpClient.create(ShopApi::class.java)

}
