/*
 * Feedback request body; content is its only field and is non-null.
 */
package com.quavimex.feiyinka.entity.mine

data class AddFeedback(
    val content: String
)
