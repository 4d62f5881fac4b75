/*
 * Passes the card number to apiService.bankCard and returns its Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

suspend fun MineViewModel.BankCardFetch(cardNo: String): Result<String> {
        return apiService.bankCard(cardNo)
}
