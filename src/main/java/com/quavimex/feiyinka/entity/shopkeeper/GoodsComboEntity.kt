package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 商品组合：规格名与规格值
 */
data class GoodsComboEntity(
    val name: String? = null,
    val values: MutableList<String> = mutableListOf()
)
