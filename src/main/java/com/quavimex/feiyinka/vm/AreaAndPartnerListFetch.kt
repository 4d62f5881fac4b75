/*
 * Fetches the area and partner identity list through the view model's apiService and returns its
 * Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.LimitIdentityEntity
import com.quavimex.library.network.base.Result

suspend fun MineViewModel.AreaAndPartnerListFetch(): Result<List<LimitIdentityEntity>> {
        return apiService.getAreaAndPartnerList()
}
