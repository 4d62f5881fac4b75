package com.quavimex.feiyinka.entity.mine

/**
 * 消息
 */
data class NotificationItemEntity(
    val id: String? = null,
    val subTitle: String? = null,
    val content: String? = null,
    val createTime: String? = null,
    val picUrl: String? = null
)
