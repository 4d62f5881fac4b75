/*
 * On every invoke, this calls HttpClient.create with the OrderApiService class and returns
 * whatever service it builds.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.OrderApiService

/**
 * Built through HttpClient.create, as OrderApiProviderAlt is.
 */
internal object OrderApiProvider : Function0<OrderApiService> {
  public override operator fun invoke(): OrderApiService = HttpClient.create(OrderApiService::class.java)
}
