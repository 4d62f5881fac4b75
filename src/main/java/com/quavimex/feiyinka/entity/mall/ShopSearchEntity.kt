package com.quavimex.feiyinka.entity.mall

/**
 * 附近店铺的搜索条件
 */
data class ShopSearchEntity(
    var city: String? = null,
    var name: String? = null,
    var scopeId: String? = null,
    var subsidiary: String = "",
    var sortWay: String = ""
)
