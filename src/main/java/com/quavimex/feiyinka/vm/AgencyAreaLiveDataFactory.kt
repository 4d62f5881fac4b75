/*
 * Supplies a new MutableLiveData for paged agency area entities on each invoke, with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.AgencyAreaEntity
import com.quavimex.library.network.base.PageData

object AgencyAreaLiveDataFactory : Function0<MutableLiveData<PageData<AgencyAreaEntity>>> {
    override fun invoke() = MutableLiveData<PageData<AgencyAreaEntity>>()
}
