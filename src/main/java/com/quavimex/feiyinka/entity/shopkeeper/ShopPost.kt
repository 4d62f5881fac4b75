package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 岗位参数
 */
data class ShopPost(
    val id: String? = null
)
