/*
 * Serializable wrapper that carries a single flash-sale order id.
 */
package com.quavimex.feiyinka.entity.goods

import java.io.Serializable

data class KillOrderPay(
    val orderId: String? = null
) : Serializable
