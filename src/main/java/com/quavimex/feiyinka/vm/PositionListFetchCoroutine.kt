package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.PositionEntity
import com.quavimex.library.network.base.Result

internal class PositionListFetchCoroutine(
    private val model: ShopkeeperViewModel,
    private val storeId: String,
) {
    /**
     * The store id is captured at construction and passed through unchanged.
     */
    suspend operator fun invoke(): Result<MutableList<PositionEntity>> =
        model.service.listPositions(storeId)
}
