package com.quavimex.feiyinka.entity.mine

/**
 * 积分明细
 */
data class PointsEntity(
    val id: String? = null,
    val title: String? = null,
    val number: String? = null,
    val time: String? = null
)
