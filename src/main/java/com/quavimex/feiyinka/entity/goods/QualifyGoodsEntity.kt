/*
 * One ranking product, rendered by QualifyGoodsAdapter with a currency() price.
 */
package com.quavimex.feiyinka.entity.goods

data class QualifyGoodsEntity(
    val id: String? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val salesPrice: String? = null
)
