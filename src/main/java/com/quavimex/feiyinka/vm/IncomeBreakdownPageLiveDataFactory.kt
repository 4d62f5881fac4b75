/*
 * Gives a new MutableLiveData for paged income breakdown entries on each call, with no value set
 * until one is posted.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.IncomeBreakdownEntity
import com.quavimex.library.network.base.PageData

object IncomeBreakdownPageLiveDataFactory : Function0<MutableLiveData<PageData<IncomeBreakdownEntity>>> {
    override fun invoke(): MutableLiveData<PageData<IncomeBreakdownEntity>> = MutableLiveData()
}
