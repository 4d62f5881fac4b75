/*
 * Fetches today's operating income for the store in Constant.storeID, sending a null id as an
 * empty string.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.OperatingIncomeEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.Result

suspend fun ShopkeeperViewModel.currentDateDataCoroutine(): Result<OperatingIncomeEntity> = service.getCurrentDayIncome(Constant.storeID.orEmpty())
