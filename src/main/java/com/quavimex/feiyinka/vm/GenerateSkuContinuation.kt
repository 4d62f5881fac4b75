package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.GenerateSkuS
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody
import unnamed.ShopApi

// Request block that generates the SKUs for the given parameters and hands back the raw result.
fun generateSku(
    shopApi: ShopApi,
    body: RequestBody
): suspend () -> Result<GenerateSkuS> = {
    shopApi.generateSku(body)
}
