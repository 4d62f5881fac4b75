/*
 * Suspends on apiService.userNoticeList and returns its DateType list Result without further
 * processing.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.DateType
import com.quavimex.library.network.base.Result

class UserNoticeListCoroutine(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<List<DateType>> =
        model.apiService.userNoticeList()
}
