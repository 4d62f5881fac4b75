/*
 * Plain data holder for logistics fields, with value equality and copy from the data class.
 */
package com.quavimex.feiyinka.entity.order

/**
 * Missing values default to null for id and empty strings for the others.
 */
data class OrderLogisticsVo(
    val id: String? = null,
    val logisticsNo: String? = "",
    val logisticsName: String? = "",
)
