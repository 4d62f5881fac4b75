/*
 * Each call returns a new, empty LiveData for paged give-away records, and the object itself can
 * be passed as a no-argument function.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.replenishment.GiveAwayRecordsEntity
import com.quavimex.library.network.base.PageData

internal object GiveAwayRecordsLiveDataFactory : () -> MutableLiveData<PageData<GiveAwayRecordsEntity>> {
    override operator fun invoke(): MutableLiveData<PageData<GiveAwayRecordsEntity>> =
        MutableLiveData()
}
