package com.quavimex.feiyinka.entity.home

data class GroupGoodsEntity(
    val id: String? = null,
    val spuId: String? = null,
    var teamPeopleCount: String? = null // 取自所在的 GroupEntity
)
