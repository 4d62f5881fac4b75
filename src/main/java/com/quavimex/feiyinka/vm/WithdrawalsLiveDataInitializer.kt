/*
 * Implements the no-argument function type, so it fits wherever such a factory is expected; each
 * invoke returns a new MutableLiveData for paged withdrawal records with no value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.WithdrawalsRecordEntity
import com.quavimex.library.network.base.PageData

object WithdrawalsLiveDataInitializer : () -> MutableLiveData<PageData<WithdrawalsRecordEntity>> {
    override fun invoke(): MutableLiveData<PageData<WithdrawalsRecordEntity>> {
        return MutableLiveData()
    }
}
