/*
 * Carries one flash-sale item. seckillNum and limitNum are Ints that default to 0, and
 * FlashSaleAdapter compares them to choose the button text.
 */
package com.quavimex.feiyinka.entity.home

data class SeckillGoods(
    val id: String? = null,
    val shopId: String? = null,
    val spuId: String? = null,
    val skuId: String? = null,
    val seckillPrice: String? = null,
    val seckillNum: Int = 0,
    val limitNum: Int = 0,
    val spuName: String? = null,
    val picUrl: String? = null
)
