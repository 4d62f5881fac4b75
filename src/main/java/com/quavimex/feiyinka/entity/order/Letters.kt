/*
 * Wraps a single nullable name string.
 */
package com.quavimex.feiyinka.entity.order

data class Letters(
    val name: String? = null
)
