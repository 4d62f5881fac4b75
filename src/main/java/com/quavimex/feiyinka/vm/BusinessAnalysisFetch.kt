package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.BusinessAnalysisEntity
import com.quavimex.library.network.base.Result
import unnamed.ik1

// 经营分析
suspend fun BusinessAnalysisFetch(model: ShopkeeperViewModel, body: ik1): Result<BusinessAnalysisEntity> {
  // Forwards body to getBusinessAnalysis unchanged; callers check the returned Result themselves.
  return model.shopApi.getBusinessAnalysis(body)
}
