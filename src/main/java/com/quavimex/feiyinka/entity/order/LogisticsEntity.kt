/*
 * One logistics step: its text, its time, and an isShow flag defaulting to false.
 */
package com.quavimex.feiyinka.entity.order

data class LogisticsEntity(
    val logisticsInformation: String? = null,
    val logisticsTime: String? = null,
    val isShow: Boolean = false
)
