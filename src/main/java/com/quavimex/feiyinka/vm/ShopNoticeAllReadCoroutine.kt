/*
 * Marks all notices of the given type as read for the current store.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.config.Constant
import com.quavimex.library.network.base.Result

internal class ShopNoticeAllReadCoroutine(
    private val model: ShopkeeperViewModel,
    private val noticeType: String,
) {
    /**
     * A null store ID is sent as an empty string.
     */
    suspend operator fun invoke(): Result<Any> =
        model.service.markAllNoticesRead(storeId = Constant.storeID ?: "", type = noticeType)
}
