/*
 * Posts the request body to apiService.createKillOrder and returns a Result holding one
 * KillOrderPay, not a list as the add-order calls do.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.goods.KillOrderPay
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

public suspend fun CreateKillOrderSuspend(model: OrderViewModel, body: RequestBody):
    Result<KillOrderPay> = model.apiService.createKillOrder(body)
