package com.quavimex.feiyinka.entity.mine

/**
 * 我的服务按钮
 */
data class ServiceButtonEntity(
    val name: String? = null,
    val img: String? = null
)
