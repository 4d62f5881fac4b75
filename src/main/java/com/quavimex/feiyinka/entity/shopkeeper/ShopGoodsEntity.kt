package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 店铺商品
 */
data class ShopGoodsEntity(
    val id: String? = null,
    val name: String? = null,
    val priceDown: String? = null,
    val priceUp: String? = null, //市场价
    val saleNum: String? = null,
    val picUrls: String? = null
)
