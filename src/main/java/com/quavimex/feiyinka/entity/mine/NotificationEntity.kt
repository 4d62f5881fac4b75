package com.quavimex.feiyinka.entity.mine

/**
 * 消息分类
 */
data class NotificationEntity(
    val name: String? = null,
    val content: String? = null,
    val map: String? = null, //图标
    val count: String? = null //未读数
)
