/*
 * A function object whose every invoke creates a new, empty MutableLiveData for AgreementEntity
 * values.
 */
package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData
import com.quavimex.feiyinka.entity.login.AgreementEntity

object AgreementLiveDataFactory : () -> MutableLiveData<AgreementEntity> {
    override fun invoke() = MutableLiveData<AgreementEntity>()

}
