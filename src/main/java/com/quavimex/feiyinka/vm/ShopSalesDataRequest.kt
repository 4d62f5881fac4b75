/*
 * A callable request that forwards the given RequestBody to the MineViewModel apiService's
 * shopSalesData call and returns its ShopSalesDataEntity Result.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.shopkeeper.ShopSalesDataEntity
import com.quavimex.library.network.base.Result
import okhttp3.RequestBody

/**
 * 获得店铺销售数据
 * @param model MineViewModel
 * @param body 请求体
 */
class ShopSalesDataRequest(private val model: MineViewModel, private val body: RequestBody) {
    suspend operator fun invoke(): Result<ShopSalesDataEntity> {
        return model.apiService.shopSalesData(body)
    }
}
