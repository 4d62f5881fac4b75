package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 店铺商品分组
 */
data class ShopCategoryEntity(
    val addCateList: MutableList<ShopCategoryChild> = mutableListOf(), //新增的二级分组
    val name: String? = null,
    val id: String? = null,
    val parentId: String? = null
)
