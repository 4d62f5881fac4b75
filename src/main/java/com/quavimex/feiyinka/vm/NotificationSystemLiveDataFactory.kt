/*
 * Returns a fresh MutableLiveData for a single NotificationSystem, empty until a value is posted.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.NotificationSystem

object NotificationSystemLiveDataFactory : Function0<MutableLiveData<NotificationSystem>> {
    override fun invoke(): MutableLiveData<NotificationSystem> = MutableLiveData()
}
