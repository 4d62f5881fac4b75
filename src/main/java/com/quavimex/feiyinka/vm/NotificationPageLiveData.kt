/*
 * Factory object whose every invoke returns a new MutableLiveData with no value, carrying one
 * PageData page of NotificationItemEntity, so each caller gets its own holder.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.library.network.base.PageData

object NotificationPageLiveData: () -> MutableLiveData<PageData<NotificationItemEntity>> {
    override fun invoke(): MutableLiveData<PageData<NotificationItemEntity>> {
        return MutableLiveData()
    }
}
