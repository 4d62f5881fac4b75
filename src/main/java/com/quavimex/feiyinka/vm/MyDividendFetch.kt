/*
 * Suspends on apiService.getMyDividend and returns its dividend Result to the caller unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.DividendEntity
import com.quavimex.library.network.base.Result

suspend fun MineViewModel.MyDividendFetch(): Result<DividendEntity> {
        return apiService.getMyDividend()
}
