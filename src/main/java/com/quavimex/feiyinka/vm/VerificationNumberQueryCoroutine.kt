/*
 * Looks up one order detail by its verification number through the service, returning the Result
 * unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.OrderDetail
import com.quavimex.library.network.base.Result

suspend fun ShopkeeperViewModel.verificationNumberQueryCoroutine(verificationNo: String): Result<OrderDetail> = service.getOrderByVerificationNumber(verificationNo)
