package com.quavimex.feiyinka.entity.mine

/**
 * 收藏的店铺
 */
data class ShopCollectionEntity(
    val id: String? = null,
    val shopName: String? = null,
    val attention: String? = null,
    val shops: String? = null,
    var selected: Boolean = false
)
