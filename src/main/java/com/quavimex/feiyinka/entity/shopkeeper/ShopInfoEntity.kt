package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 门店信息
 */
data class ShopInfoEntity(
    val id: String? = null,
    val name: String? = null,
    val fullAddress: String? = null,
    val imgUrl: String? = null,
    val qrCode: String? = null,
    val defaultShopFlag: String? = null //1 当前门店
)
