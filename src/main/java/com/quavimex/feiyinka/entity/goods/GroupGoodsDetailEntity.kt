/*
 * Group-buy detail fields: goods name, activity price and sales price, all strings.
 */
package com.quavimex.feiyinka.entity.goods

data class GroupGoodsDetailEntity(
    val goodsName: String? = null,
    val activityPrice: String? = null,
    val salesPrice: String? = null
)
