/*
 * Creates a new, empty MutableLiveData holding a list of NotificationSystem entries on every
 * invoke call.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.NotificationSystem

object NotificationSystemListLiveDataFactory : Function0<MutableLiveData<List<NotificationSystem>>> {
    override fun invoke(): MutableLiveData<List<NotificationSystem>> = MutableLiveData()
}
