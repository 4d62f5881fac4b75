package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.GenerateSkuS
import com.quavimex.library.network.base.Result
import unnamed.GenerateSkuParams
import unnamed.ShopApi

// Request block that generates the SKUs for the given parameters and hands back the raw result.
fun generateSku(
    shopApi: ShopApi,
    param: GenerateSkuParams
): suspend () -> Result<GenerateSkuS> = {
    shopApi.generateSku(param)
}
