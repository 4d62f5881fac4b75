package com.quavimex.feiyinka.entity.goods

data class QualifyGoodsEntity(
    val id: String? = null
)
