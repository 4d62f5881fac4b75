package com.quavimex.feiyinka.entity.order

/**
 * 自提门店
 */
data class StoreEntity(
    val id: String? = null,
    val storeName: String? = null,
    val phone: String? = null,
    val openTime: String? = null,
    val provinceName: String? = null,
    val cityName: String? = null,
    val townsName: String? = null,
    val detailedAddress: String? = null,
    val distance: String? = null
)
