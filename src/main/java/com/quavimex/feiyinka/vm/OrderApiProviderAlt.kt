/*
 * Invoking it calls HttpClient.create for the OrderApiService interface and returns the result,
 * with nothing kept between calls.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.OrderApiService

/**
 * Identical to OrderApiProvider.
 */
internal object OrderApiProviderAlt : Function0<OrderApiService> {
  public override operator fun invoke(): OrderApiService = HttpClient.create(OrderApiService::class.java)
}
