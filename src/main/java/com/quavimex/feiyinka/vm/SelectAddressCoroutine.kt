/*
 * Suspends on apiService.selectAddress for the stored province and returns the Letters list Result
 * unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.Letters
import com.quavimex.library.network.base.Result

class SelectAddressCoroutine(private val model: MineViewModel,private val province:String) {
    suspend operator fun invoke(): Result<List<Letters>> =
        model.apiService.selectAddress(province)
}
