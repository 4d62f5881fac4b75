/*
 * One feedback entry with a title and content, both nullable.
 */
package com.quavimex.feiyinka.entity.mine

data class FeedbackEntity(
    val title: String? = null,
    val content: String? = null
)
