/*
 * A single carousel image URL, which ImageAdapter loads into item_image.
 */
package com.quavimex.feiyinka.entity.home

data class BannerBean(
    val url: String? = null
)
