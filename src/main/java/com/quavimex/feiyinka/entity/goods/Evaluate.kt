/*
 * One review with its author, score, spec text, content and image URLs; the image list defaults to
 * empty.
 */
package com.quavimex.feiyinka.entity.goods

data class Evaluate(
    val nickName: String? = null,
    val createTime: String? = null,
    val goodsScore: String? = null,
    val specInfo: String? = null,
    val content: String? = null,
    val picUrls: List<String> = listOf()
)
