/*
 * A callable request: invoking it suspends on the MineViewModel's apiService collectList call and
 * returns that Result unchanged.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.feiyinka.entity.mine.CollectEntity
import com.quavimex.library.network.base.Result

/**
 * 收藏列表
 * @param model MineViewModel
 */
class CollectListRequest(private val model: MineViewModel) {
    suspend operator fun invoke(): Result<List<CollectEntity>> {
        return model.apiService.collectList()
    }
}
