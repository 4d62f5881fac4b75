/*
 * Supplies a ShopApi by calling HttpClient.create on each invoke.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.ShopApi

object ApiServiceProvider : Function0<ShopApi> {
    override fun invoke() = HttpClient.create(ShopApi::class.java)
}
