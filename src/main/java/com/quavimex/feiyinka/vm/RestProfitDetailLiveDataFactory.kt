/*
 * Private factory whose every call makes a new MutableLiveData for RestProfitDetailEntity values,
 * with no initial value set.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.RestProfitDetailEntity

private object RestProfitDetailLiveDataFactory : () -> MutableLiveData<RestProfitDetailEntity> {

    override fun invoke(): MutableLiveData<RestProfitDetailEntity> = MutableLiveData()
}
