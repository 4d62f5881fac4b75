package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ByShopsEntity
import com.quavimex.library.network.base.Result

/**
 * Reuses ByShopsEntity as the result type; the response passes through unchanged.
 */
suspend fun MineViewModel.UserCollectionCodeFetch(): Result<ByShopsEntity>{
        return apiService.userCollectionCode()
}
