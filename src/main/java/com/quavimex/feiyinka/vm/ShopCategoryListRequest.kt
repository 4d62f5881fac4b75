/*
 * Requests the full main category list in one call, with no paging parameters.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.MainCategoryEntity
import com.quavimex.library.network.base.Result

suspend fun MineViewModel.shopCategoryListRequest(): Result<List<MainCategoryEntity>> {
    return apiService.getMainCategoryList()
}
