package com.quavimex.feiyinka.entity.mine

/**
 * 分润明细
 */
data class ProfitSharEntity(
    val id: String? = null,
    val title: String? = null,
    val time: String? = null,
    val inCome: String? = null
)
