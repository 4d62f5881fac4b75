package com.quavimex.feiyinka.entity.home

/**
 * 首页功能入口，点击按 text 分发
 */
data class ButtonList(
    val type: String? = null,
    val icon: Int = 0, // mipmap 资源
    val text: String? = null
)
