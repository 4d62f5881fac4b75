/*
 * Returns a new, empty MutableLiveData for paged notification items each time it is called, so
 * separate callers get separate instances.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.NotificationItemEntity
import com.quavimex.library.network.base.PageData

object NotificationPageLiveDataFactory : Function0<MutableLiveData<PageData<NotificationItemEntity>>> {
    override fun invoke(): MutableLiveData<PageData<NotificationItemEntity>> = MutableLiveData()
}
