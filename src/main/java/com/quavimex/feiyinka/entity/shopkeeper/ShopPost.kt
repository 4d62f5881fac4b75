package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 岗位参数
 */
data class ShopPost(
    val id: String? = null,
    val userName: String? = null,
    val roleId: String? = null,
    val roleName: String? = null
)
