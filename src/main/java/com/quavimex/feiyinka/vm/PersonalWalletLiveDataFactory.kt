/*
 * Supplies a new MutableLiveData for one PersonalCenterWalletEntity each call, holding no value
 * until one is posted.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.mine.PersonalCenterWalletEntity

object PersonalWalletLiveDataFactory : Function0<MutableLiveData<PersonalCenterWalletEntity>> {
    override fun invoke(): MutableLiveData<PersonalCenterWalletEntity> = MutableLiveData()
}
