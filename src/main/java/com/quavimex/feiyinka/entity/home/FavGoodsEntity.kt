/*
 * One home-page product, which HomeGoodsAdapter binds with a rounded image.
 */
package com.quavimex.feiyinka.entity.home

data class FavGoodsEntity(
    val id: String? = null,
    val name: String? = null,
    val picUrl: String? = null,
    val salesPrice: String? = null
)
