/*
 * Suspends on apiService.selectAllCity, with no arguments, and hands back its Letters list Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.order.Letters
import com.quavimex.library.network.base.Result

class SelectAllCityCoroutine(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<List<Letters>> =
        model.apiService.selectAllCity()
}
