/*
 * Sends the stored type to apiService.userNoticeAllRead and returns the untyped Result as
 * received.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.network.base.Result

/**
 * 标记全部已读
 */
class UserNoticeAllReadCoroutine(private val model: MineViewModel,private val type:String) {
    suspend operator fun invoke(): Result<Any> =
        model.apiService.userNoticeAllRead(type)
}
