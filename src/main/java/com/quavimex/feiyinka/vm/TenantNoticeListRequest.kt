package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.NotificationSystem
import com.quavimex.library.network.base.Result

/**
 * Returns a list for the notice type, where the detail request returns one notice.
 */
suspend fun MineViewModel.tenantNoticeListRequest(type:String): Result<List<NotificationSystem>> {
    return apiService.tenantNoticeList(type)
}
