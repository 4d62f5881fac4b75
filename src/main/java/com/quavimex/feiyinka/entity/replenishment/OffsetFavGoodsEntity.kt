/*
 * A goods entry with its spu id, name and sales price, as strings.
 */
package com.quavimex.feiyinka.entity.replenishment

data class OffsetFavGoodsEntity(
    val spuId: String? = null,
    val name: String? = null,
    val salesPrice: String? = null
)
