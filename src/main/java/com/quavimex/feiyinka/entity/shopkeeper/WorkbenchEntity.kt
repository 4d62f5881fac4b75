package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 工作台菜单
 */
data class WorkbenchEntity(
    val id: String? = null,
    val name: String? = null,
    val icon: Int = 0
)
