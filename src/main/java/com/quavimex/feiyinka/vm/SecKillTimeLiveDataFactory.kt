/*
 * Each invoke returns a new MutableLiveData for paged SecKillTimeEntity data, holding no value
 * until one is posted.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.home.SecKillTimeEntity
import com.quavimex.library.network.base.PageData

object SecKillTimeLiveDataFactory : Function0<MutableLiveData<PageData<SecKillTimeEntity>>> {
    override fun invoke() = MutableLiveData<PageData<SecKillTimeEntity>>()
}
