/*
 * Suspending wrapper that passes the caller's request body straight to the view model's service
 * for business analysis and returns its Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.BusinessAnalysisEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

// 经营分析
suspend fun BusinessAnalysisFetch(model: ShopkeeperViewModel, body: RequestBody): Result<BusinessAnalysisEntity> {
  return model.service.getBusinessAnalysis(body)
}
