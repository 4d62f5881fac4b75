/*
 * Supplies a new, empty MutableLiveData for paged bank card results each time the object is
 * invoked as a function.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.BankCardEntity
import com.quavimex.library.network.base.PageData

object BankCardPageLiveDataFactory : Function0<MutableLiveData<PageData<BankCardEntity>>> {
    override fun invoke(): MutableLiveData<PageData<BankCardEntity>> = MutableLiveData()
}
