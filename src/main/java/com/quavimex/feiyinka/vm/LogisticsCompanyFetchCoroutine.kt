/*
 * Loads the list of logistics companies through the view model's service.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.LogisticsCompanyEntity
import com.quavimex.library.network.base.Result

internal class LogisticsCompanyFetchCoroutine(
    private val model: ShopkeeperViewModel,
) {
    /**
     * The type filter is fixed, so this class cannot request any other company type.
     */
    suspend operator fun invoke(): Result<MutableList<LogisticsCompanyEntity>> =
        model.service.listLogisticsCompanies(type = "LOGISTICS")
}
