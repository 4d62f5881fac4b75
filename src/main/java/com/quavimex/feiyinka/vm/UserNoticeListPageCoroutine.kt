package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.PageData
import com.quavimex.library.network.base.Result

/**
 * Page number comes from model.page when invoked; page size is fixed at Constant.Config.SIZE.
 */
class UserNoticeListPageCoroutine(private val model: MineViewModel,private val noticeSourceType:String) {
    suspend operator fun invoke(): Result<PageData<NotificationItemEntity>> =
        model.apiService.userNoticeListPage(model.page, Constant.Config.SIZE, noticeSourceType)
}
