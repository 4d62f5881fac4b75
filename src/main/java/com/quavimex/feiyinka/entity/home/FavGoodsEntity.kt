package com.quavimex.feiyinka.entity.home

data class FavGoodsEntity(
    val id: String? = null
)
