package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.FreightTemplateEntity
import com.quavimex.library.network.base.Result
import unnamed.ShopApi

// Request block that loads the freight templates and hands back the raw result.
fun findByTemplate(shopApi: ShopApi): suspend () -> Result<List<FreightTemplateEntity>> = {
    shopApi.listFreightTemplates()
}
