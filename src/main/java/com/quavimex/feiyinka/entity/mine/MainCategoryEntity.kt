package com.quavimex.feiyinka.entity.mine

/**
 * 经营范围
 */
data class MainCategoryEntity(
    val id: String? = null,
    val name: String? = null
)
