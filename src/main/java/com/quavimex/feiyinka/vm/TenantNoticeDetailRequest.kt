/*
 * Fetches a single NotificationSystem for the given notice id, passing the id through unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.NotificationSystem
import com.quavimex.library.network.base.Result

suspend fun MineViewModel.tenantNoticeDetailRequest(noticeId:String): Result<NotificationSystem> {
    return apiService.tenantNoticeDetail(noticeId)
}
