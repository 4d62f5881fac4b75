/*
 * Second-level category; GoodsTypeAdapter passes pic, typed Any?, straight to
 * loadRoundCornerImage.
 */
package com.quavimex.feiyinka.entity.home

data class SecCatEntity(
    val id: String? = null,
    val name: String? = null,
    val pic: Any? = null // 图片地址，本地的“更多分类”项为 mipmap 资源
)
