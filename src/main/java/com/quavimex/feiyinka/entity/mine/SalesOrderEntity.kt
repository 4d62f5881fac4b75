package com.quavimex.feiyinka.entity.mine

/**
 * 销售订单
 */
data class SalesOrderEntity(
    val id: String? = null,
    val goodsName: String? = null,
    val status: String? = null,
    val image: String? = null,
    val time: String? = null
)
