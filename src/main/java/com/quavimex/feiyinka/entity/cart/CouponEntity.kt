package com.quavimex.feiyinka.entity.cart

data class CouponEntity(
    val name: String? = null,
    val endTime: String? = null
)
