/*
 * Holds the carrier name, tracking number and a mutable list of logistics steps.
 */
package com.quavimex.feiyinka.entity.order

data class LogisticsDetail(
    val logisticsName: String? = null,
    val logisticsNo: String? = null,
    val list: MutableList<LogisticsEntity> = mutableListOf()
)
