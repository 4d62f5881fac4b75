package com.quavimex.feiyinka.entity.mine

/**
 * 常见问题
 */
data class QuestionEntity(
    val content: String? = null,
    val select: Boolean = false
)
