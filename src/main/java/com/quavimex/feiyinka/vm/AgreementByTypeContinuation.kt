package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.login.AgreementEntity
import com.quavimex.library.network.base.Result
import unnamed.ShopApi

// Request block that loads the agreement of the given type and hands back the raw result.
fun getAgreementByType(
    shopApi: ShopApi,
    code: String
): suspend () -> Result<AgreementEntity> = {
    shopApi.getAgreementByType(code)
}
