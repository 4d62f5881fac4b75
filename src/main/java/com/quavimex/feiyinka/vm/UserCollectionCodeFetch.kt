package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ByShopEntity
import com.quavimex.library.network.base.Result

/**
 * Reuses ByShopEntity as the result type; the response passes through unchanged.
 */
suspend fun MineViewModel.UserCollectionCodeFetch(): Result<ByShopEntity>{
        return apiService.userCollectionCode()
}
