package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.OrderApi

/**
 * Identical to OrderApiProvider except it obtains the API through HttpClient.create2.
 */
internal object OrderApiProviderAlt : Function0<OrderApi> {
  public override operator fun invoke(): OrderApi = HttpClient.create2(OrderApi::class.java)
}
