package com.quavimex.feiyinka.vm

import com.quavimex.library.network.HttpClient
import unnamed.OrderApi

/**
 * Built through HttpClient.create3; OrderApiProviderAlt differs only by calling create2.
 */
internal object OrderApiProvider : Function0<OrderApi> {
  public override operator fun invoke(): OrderApi = HttpClient.create3(OrderApi::class.java)
}
