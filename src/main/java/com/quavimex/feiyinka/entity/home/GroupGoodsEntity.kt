/*
 * One group-buy product; teamPeopleCount is var, unlike the other fields, and GroupAdapter renders
 * it.
 */
package com.quavimex.feiyinka.entity.home

data class GroupGoodsEntity(
    val id: String? = null,
    val spuId: String? = null,
    var teamPeopleCount: String? = null, // 取自所在的 GroupEntity
    val spuName: String? = null,
    val picUrl: String? = null,
    val salesPrice: String? = null
)
