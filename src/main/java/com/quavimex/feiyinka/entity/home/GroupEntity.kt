package com.quavimex.feiyinka.entity.home

/**
 * 拼团活动
 */
data class GroupEntity(
    val teamPeopleCount: String? = null,
    val endTime: Long = 0, // 毫秒
    val goodsRelationList: List<GroupGoodsEntity> = listOf()
)
