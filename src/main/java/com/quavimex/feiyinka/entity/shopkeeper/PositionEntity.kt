package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 岗位（角色）
 */
data class PositionEntity(
    val id: String? = null,
    val roleId: String? = null,
    val roleName: String? = null
)
