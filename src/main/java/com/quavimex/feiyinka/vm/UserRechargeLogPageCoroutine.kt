/*
 * Requests one page of recharge log records, typed as give-away records, from the view model's
 * service.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.replenishment.GiveAwayRecordsEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

internal class UserRechargeLogPageCoroutine(
    private val model: ShopkeeperViewModel,
) {
    suspend operator fun invoke(): Result<PageData<GiveAwayRecordsEntity>> =
        model.service.pageRechargeLogs(model.currentPage, Constant.Config.SIZE)
}
