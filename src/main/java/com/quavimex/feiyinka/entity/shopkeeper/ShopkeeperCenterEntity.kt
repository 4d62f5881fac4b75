package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 电脑登录信息
 */
data class ShopkeeperCenterEntity(
    val url: String? = null,
    val account: String? = null
)
