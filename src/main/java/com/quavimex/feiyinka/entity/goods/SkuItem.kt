package com.quavimex.feiyinka.entity.goods

/**
 * 一组规格，leaf 为其规格值
 */
data class SkuItem(
    val spuId: String? = null,
    val leaf: List<SpecItem> = listOf(),
    val name: String? = null
)
