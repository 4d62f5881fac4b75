/*
 * A callable request that suspends on the MineViewModel's apiService getServiceButtons call and
 * returns that Result as is.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.ServiceButtonEntity
import com.quavimex.library.network.base.Result

/**
 * 获取服务按钮列表
 * @param model MineViewModel
 */
class ServiceListRequest(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<List<ServiceButtonEntity>> {
        return model.apiService.getServiceButtons()
    }
}
