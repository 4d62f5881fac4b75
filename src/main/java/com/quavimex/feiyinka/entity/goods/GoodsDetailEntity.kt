/*
 * Goods detail with images and SKUs; isIntegrate is a non-null string defaulting to "0".
 */
package com.quavimex.feiyinka.entity.goods

data class GoodsDetailEntity(
    val id: String? = null,
    val shopId: String? = null,
    val picUrls: List<String> = listOf(),
    val isIntegrate: String = "0",
    val skus: List<SkuEntity> = listOf(),
    val userCollectId: String? = null
)
