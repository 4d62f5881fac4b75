package com.quavimex.feiyinka.entity.goods

import com.quavimex.feiyinka.entity.home.CouponCenterEntity

/**
 * 秒杀商品详情
 */
data class GoodsDetailSpikeEntity(
    val goodsName: String? = null,
    val sellPoint: String? = null,
    val picUrls: List<String> = listOf(),
    val salesPrice: String? = null,
    val activityPrice: String? = null,
    val specValue: List<SkuEntity.Spec> = listOf(),
    val couponValus: List<CouponCenterEntity> = listOf(),
    val ensureValue: List<EnsureByEntity> = listOf(),
    val description: String? = null //HTML
)
