/*
 * Ranking summary: image URLs, plus the remaining amount and rank count as strings.
 */
package com.quavimex.feiyinka.entity.goods

data class RankMsgEntity(
    val imgList: List<String> = listOf(),
    val machineRestAmount: String? = null,
    val rankCount: String? = null
)
