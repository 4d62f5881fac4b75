package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 登录商家信息
 */
data class ShopkeeperInfoEntity(
    val shopId: String? = null,
    val shopName: String? = null,
    val shopZone: String? = null,
    val userName: String? = null,
    val roleName: String? = null,
    val avatar: String? = null
)
