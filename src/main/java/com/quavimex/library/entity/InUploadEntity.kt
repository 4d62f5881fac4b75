package com.quavimex.library.entity

/**
 * An upload result whose url defaults to an empty string.
 */
data class InUploadEntity(val url: String = "")
