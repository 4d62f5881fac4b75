package com.quavimex.feiyinka.entity.mine

/**
 * 经营范围分类的一页
 */
data class CategoryListEntity(
    val list: List<MainCategoryEntity> = emptyList()
)
