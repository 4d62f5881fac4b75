package com.quavimex.feiyinka.entity.mine

/**
 * 收藏列表的选中状态
 */
data class CollectStatusUIEntity(
    var allSelected: Boolean = false,
    var anySelected: Boolean = false,
    var cartIds: String? = null,
    var totalPrice: String? = null
)
