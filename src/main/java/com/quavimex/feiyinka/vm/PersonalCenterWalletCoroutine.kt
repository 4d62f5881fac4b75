/*
 * Invoking this suspends on apiService.getPersonalCenterWallet through the view model and returns
 * its Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.PersonalCenterWalletEntity
import com.quavimex.library.network.base.Result

/**
 * 我的钱包
 */
class PersonalCenterWalletCoroutine(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<PersonalCenterWalletEntity> =
        model.apiService.getPersonalCenterWallet()
}
