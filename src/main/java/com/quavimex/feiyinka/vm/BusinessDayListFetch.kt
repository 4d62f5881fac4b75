/*
 * Suspending wrapper that returns the service's business-hours list Result directly, with no extra
 * parameters or mapping.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.BusinessHoursEntity
import com.quavimex.library.network.base.Result

//店铺营业时间
suspend fun BusinessDayListFetch(model: ShopkeeperViewModel): Result<List<BusinessHoursEntity>> {
  return model.service.listBusinessHours()
}
