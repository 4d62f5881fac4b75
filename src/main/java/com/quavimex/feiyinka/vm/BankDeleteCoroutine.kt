/*
 * Deletes a bank by id through the service and returns its BaseResult.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.BaseResult

suspend fun ShopkeeperViewModel.bankDeleteCoroutine(bankId: String): BaseResult = service.deleteBank(bankId)
